/*
 * Handles a value for one of two screens, picked by the type. Type 0 takes a tapped diary in the
 * teenager-mode list. Without a current account it routes to login; with quota left it loads the
 * diary through the shared view model; otherwise it shows the teenager notice dialog. Any other
 * type stores a search keyword on the club manager screen and loads the matching users once the
 * screen is started.
 */
package app.diary;

import android.content.Context;

import invite.share.TeenagerNoticeDialog;
import app.navigation.RouteNavigator;
import app.signing.RequestSigner;

import com.zhy.qianyan.core.data.database.entity.AccountEntity;
import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.ui.message.SetClubChatUsersLoaderKt;
import com.zhy.qianyan.ui.message.SetClubChatManagerActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ValueActionHandler implements Function1 {

    public final int type;

    public final Object target;

    public ValueActionHandler(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                DiaryListFragment diaryListFragment = (DiaryListFragment) this.target;
                Diary diary = (Diary) obj;
                Intrinsics.checkNotNullParameter(diary, "it");
                AccountEntity accountEntity = RequestSigner.currentAccount;
                if (accountEntity == null) {
                    // No account means no quota check: the diary is dropped and the login route is
                    // opened without waiting for its result.
                    RouteNavigator.loginIgnoringResult();
                    return Unit.INSTANCE;
                }
                // Loading is allowed only while the used count is below the total. With 3 of 3
                // used, the notice dialog appears instead.
                if (accountEntity.getTeenagerModeDiaryNum() < accountEntity.getTeenagerModeDiaryNumSum()) {
                    diaryListFragment.sharedViewModel.getValue().loadDiary(diary);
                } else {
                    Context requireContext = diaryListFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    new TeenagerNoticeDialog(requireContext).show();
                }
                return Unit.INSTANCE;
            default:
                String keyword = (String) obj;
                Intrinsics.checkNotNullParameter(keyword, "it");
                SetClubChatManagerActivity setClubChatManagerActivity = (SetClubChatManagerActivity) this.target;
                // The keyword is stored before the load is queued, so the field already holds it
                // when initClubChatUsers runs, even if the start is delayed.
                setClubChatManagerActivity.searchKeyword = keyword;
                LifecycleOwnerKt.getLifecycleScope(setClubChatManagerActivity).launchWhenStarted((scope, continuation) -> {
                    SetClubChatUsersLoaderKt.initClubChatUsers(setClubChatManagerActivity, keyword);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
        }
    }
}
