/*
 * One-argument callback whose kind, fixed at construction, picks its job. Kind 0 takes a possibly
 * null account entity and copies it into the request signer, the chat session, the user cache and
 * the view model, and starts a background theme load when no theme is set. Any other kind takes a
 * Boolean delete outcome, shows it as a toast on an action sheet, reports success and closes the
 * sheet.
 */
package app.di;

import app.AppViewModel;

import app.signing.RequestSigner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.dialog2.ActionSheetFragment;


import app.chat.Session;

import app.toast.ToastUtils;

import app.cache.UserCache;
import app.user.SessionUserInfo;
import app.user.ChatUser;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.database.entity.AccountEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AccountCallback implements Function1 {

    /**
     * 0 selects the account branch; every other value selects the delete-result branch.
     */
    public final int kind;
    /**
     * Must be an AppViewModel for kind 0 and an ActionSheetFragment otherwise, or the cast in
     * invoke throws ClassCastException.
     */
    public final Object target;

    public AccountCallback(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        AppViewModel appViewModel;
        AccountEntity accountEntity;
        switch (this.kind) {
            case 0:
                appViewModel = (AppViewModel) this.target;
                accountEntity = (AccountEntity) obj;
                RequestSigner requestSigner = RequestSigner.INSTANCE;
                // This runs before the null check, so a null account is stored here too.
                requestSigner.currentAccount = accountEntity;
                if (appViewModel.theme.getValue() == null) {
                    // The coroutine runs in a new IO scope that no lifecycle cancels, and passes
                    // the target view model to getThemeFromLocalCoroutine.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> GetThemeFromLocalCoroutineKt.getThemeFromLocalCoroutine((AppViewModel) target, continuation));
                }
                if (accountEntity != null) {
                    Session session = Session.INSTANCE;
                    SessionUserInfo userInfo2 = new SessionUserInfo(accountEntity.getUserId(), accountEntity.getNickname(), accountEntity.getAvatar());
                    session.getClass();
                    Session.userInfo = userInfo2;
                    // Only a user who is already cached is refreshed; a cache miss adds no entry.
                    ChatUser userInfo3 = UserCache.get(accountEntity.getUserId());
                    if (userInfo3 != null) {
                        userInfo3.setNickname(accountEntity.getNickname());
                        String avatar = accountEntity.getAvatar();
                        // Throws if the account's avatar is null.
                        Intrinsics.checkNotNullParameter(avatar, "<set-?>");
                        userInfo3.avatar = avatar;
                        userInfo3.sex = accountEntity.getSex();
                        userInfo3.level = accountEntity.getLevel();
                        userInfo3.suffixLevel = accountEntity.getSuffixLevel();
                        userInfo3.vip = accountEntity.getVip();
                        UserCache.put(userInfo3);
                    }
                    // The chat room list is reloaded only when the birthday differs from the value
                    // kept in lastText; areEqual counts two nulls as equal, so null against null
                    // skips the reload.
                    if (!Intrinsics.areEqual(appViewModel.lastText, accountEntity.getBirthday())) {
                        appViewModel.getChatRoomList(accountEntity.getUserId());
                        appViewModel.lastText = accountEntity.getBirthday();
                    }
                }
                return Unit.INSTANCE;
            default:
                // A null argument throws NullPointerException on unboxing.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ActionSheetFragment actionSheetFragment = (ActionSheetFragment) this.target;
                if (booleanValue) {
                    ToastUtils.showToast(actionSheetFragment, R.string.toast_delete_article_success);
                    Function1 function1 = actionSheetFragment.getResultCallback();
                    if (function1 != null) {
                        // Success is reported with the value 0; failure skips the callback.
                        function1.invoke(0);
                    }
                } else {
                    ToastUtils.showToast(actionSheetFragment, R.string.toast_delete_article_failure);
                }
                // The sheet is dismissed on both outcomes; the state-loss variant does not throw
                // when the fragment's state is already saved.
                actionSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
