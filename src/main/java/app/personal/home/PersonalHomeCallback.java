/*
 * Function1 callback shared by two screens, with kind selecting the behaviour. Kind 0 takes an
 * integer choice on the personal home activity: 0 opens a share dialog, 1 shows a confirmation
 * alert, 2 launches a view-model coroutine with the activity's user id, 3 does nothing, and 4
 * opens the modify-name dialog. Any other kind reads a SyviNex UI model for its list fragment. It
 * consumes three one-shot results in turn (use, cancel and buy), updates which goods are marked in
 * use and shows toasts. Results already handled are skipped, so each outcome is acted on once.
 */
package app.personal.home;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;

import app.dialog.personal.ModifyNameDialogFragment;
import app.dialog2.AlertDialogBuilder;
import app.dialog2.ShareDialogFragment;
import app.syvinex.SyviNexUiModel;
import app.flags.ReminderToasts;
import app.message.MineTalkSessionProvider;
import app.share.ShareMappersKt;
import app.signing.DensityUtilsKt;

import com.zhy.qianyan.core.data.model.Account;
import com.zhy.qianyan.core.data.model.Goods;
import com.zhy.qianyan.core.data.model.LoginData;
import com.zhy.qianyan.core.data.model.ReminderResponse;
import com.zhy.qianyan.ui.personal.PersonalHomeActivity;
import com.zhy.qianyan.ui.setting.syvinex.SyviNexListFragment;
import com.zhy.qianyan.utils.share.ShareWebsite;

import converters.date.Result2;

import app.event.Event;

import app.toast.ToastUtils;





import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class PersonalHomeCallback implements Function1 {
    public final int kind;
    public final Object target;

    public PersonalHomeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Unboxing throws on a null value. Choices outside 0 to 4 match no inner case and
                // have no effect.
                int i = (Integer) value;
                int noId = PersonalHomeActivity.NO_ID;
                PersonalHomeActivity activity = (PersonalHomeActivity) target;
                Account account;
                switch (i) {
                    case 0: {
                        LoginData loginData = activity.loginData;
                        // Sharing needs a logged-in account; with no loginData or no account, no
                        // dialog is shown.
                        if (loginData != null) {
                            account = loginData.getData();
                            if (account != null) {
                                String nickname = account.getNickname();
                                int userId = account.getUserId();
                                // The link joins the base web URL, a share path, the user id and a
                                // fixed version_code parameter. Example: for user 42 the query is
                                // user_id=42 followed by the version_code parameter.
                                String url = ShareMappersKt.getBASE_WEB_URL() + "qq/redpacket/index.html#/share/world?user_id=" + userId + "&version_code=930";
                                String avatar = account.getAvatar();
                                String name = "浅言，一款年轻人极为喜爱的随手记录生活的社交软件~";
                                ShareWebsite website = new ShareWebsite(1, nickname, name, url, avatar, null, null, 224);
                                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("share_website", website);
                                // share_simple_info is stored with a null value, so only the
                                // website entry carries data.
                                bundle.putParcelable("share_simple_info", null);
                                ShareDialogFragment shareDialog = new ShareDialogFragment();
                                shareDialog.setArguments(bundle);
                                // showNow commits the dialog transaction synchronously, so the
                                // dialog is added before this callback returns.
                                shareDialog.showNow(fragmentManager, "ShareDialog");
                            }
                        }
                        break;
                    }
                    case 1:
                    case 2:
                        // getClass only forces a null check on activity.
                        activity.getClass();
                        // Choices 1 and 2 share one case and are split again here.
                        if (i == 1) {
                            AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                            String text = activity.getString(2131951815);
                            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                            // The resource text is passed to DensityUtilsKt.spannable with a
                            // one-element list holding the pair (7, 9).
                            dialog.setMessage(DensityUtilsKt.spannable(text, java.util.Collections.singletonList(new kotlin.Pair<>(7, 9))));
                            dialog.setPositiveText(2131952786);
                            dialog.setNegativeText(2131952010);
                            // Confirming runs a MineTalkSessionProvider of kind 1 bound to this
                            // activity; no negative listener is set here.
                            dialog.positiveListener = new MineTalkSessionProvider(1, activity);
                            dialog.show();
                        } else if (i == 2) {
                            PersonalHomeViewModel viewModel = activity.getViewModel();
                            int userId = activity.userId();
                            // The coroutine gets the view model and the id from activity.userId(),
                            // and runs in viewModelScope.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoinPriceAdapterFactory(viewModel, userId, null));
                        }
                        break;
                    case 3:
                        break;
                    case 4: {
                        LoginData loginData = activity.loginData;
                        // As with sharing, renaming needs both loginData and its account;
                        // otherwise nothing is shown.
                        if (loginData == null) break;
                        account = loginData.getData();
                        if (account == null) break;

                        String nickname = account.getNickname();
                        String realNickname = account.getRealNickname();
                        // A null nickname or real nickname throws before the dialog is created.
                        Intrinsics.checkNotNullParameter(nickname, "nickname");
                        Intrinsics.checkNotNullParameter(realNickname, "realNickname");
                        ModifyNameDialogFragment modifyNameDialogFragment = new ModifyNameDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("nickname", nickname);
                        bundle.putString("real_nickname", realNickname);
                        modifyNameDialogFragment.setArguments(bundle);
                        // The callback is set before showNow, so a confirmed name reaches
                        // NicknameCallback with this account and this dialog.
                        modifyNameDialogFragment.onNameChanged = new NicknameCallback(activity, account, modifyNameDialogFragment);
                        modifyNameDialogFragment.showNow(activity.getSupportFragmentManager(), "ModifyNameDialogFragment");
                        break;
                    }
                }

                break;
            default:
                SyviNexUiModel uiModel = (SyviNexUiModel) value;
                // A null UI model is ignored.
                if (uiModel != null) {
                    SyviNexListFragment fragment = (SyviNexListFragment) target;
                    Event response = uiModel.useResult;
                    // result is null when the event is missing or already handled, so a consumed
                    // outcome is skipped.
                    Result2 result = response != null && !response.hasBeenHandled ? (Result2) response.getContentIfNotHandled() : null;

                    if (result != null) {
                        // After a successful use, the fragment's selected goods is marked 1 and
                        // the adapter's selected goods is marked 0. The list is then redrawn, and
                        // the adapter takes the fragment's selection.
                        if (result instanceof Result2.Success) {
                            ReminderResponse reminder = (ReminderResponse) ((Result2.Success) result).data;
                            // The reminder's message is toasted only when
                            // ReminderToasts.isSupportedReminder returns false.
                            if (!ReminderToasts.isSupportedReminder(reminder)) {
                                ToastUtils.showToast(fragment, reminder.getMsg());
                            }
                            Goods goodsReserve = fragment.getSelectedGoods();
                            if (goodsReserve != null) goodsReserve.setInUse(1);
                            Goods goods = fragment.getAdapter().getSelectedGoods();
                            if (goods != null) goods.setInUse(0);
                            fragment.getAdapter().notifyDataSetChanged();
                            fragment.getAdapter().setSelectedGoods(fragment.getSelectedGoods());
                        } else if (result instanceof Result2.Error) {
                            Result2.Error error = (Result2.Error) result;
                            ToastUtils.showToast(fragment, error.errorMessage);
                        } else {
                            // A result that is neither Success nor Error throws
                            // NoWhenBranchMatchedException.
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                    // Cancel is checked after use in the same call, so one UI model update can
                    // carry several outcomes.
                    response = uiModel.cancelResult;

                    result = (response != null && !response.hasBeenHandled) ? (Result2) response.getContentIfNotHandled() : null;

                    if (result != null) {
                        // After a successful cancel, both selected goods are marked 0 and the
                        // adapter's selection is cleared to null.
                        if (result instanceof Result2.Success) {
                            ReminderResponse reminder = (ReminderResponse) ((Result2.Success) result).data;
                            if (!ReminderToasts.isSupportedReminder(reminder)) {
                                ToastUtils.showToast(fragment, reminder.getMsg());
                            }
                            Goods goodsReserve = fragment.getSelectedGoods();
                            if (goodsReserve != null) goodsReserve.setInUse(0);
                            Goods goods = fragment.getAdapter().getSelectedGoods();
                            if (goods != null) goods.setInUse(0);
                            fragment.getAdapter().notifyDataSetChanged();
                            fragment.getAdapter().setSelectedGoods(null);
                        } else if (result instanceof Result2.Error) {
                            Result2.Error error = (Result2.Error) result;
                            ToastUtils.showToast(fragment, error.errorMessage);
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                    response = uiModel.buyResult;

                    result = (response != null && !response.hasBeenHandled) ? (Result2) response.getContentIfNotHandled() : null;

                    if (result != null) {
                        // A successful buy updates the goods like a use: the fragment's selection
                        // becomes in use and the adapter adopts it.
                        if (result instanceof Result2.Success) {
                            ReminderResponse reminder = (ReminderResponse) ((Result2.Success) result).data;
                            if (!ReminderToasts.isSupportedReminder(reminder)) {
                                ToastUtils.showToast(fragment, reminder.getMsg());
                            }
                            Goods goodsReserve = fragment.getSelectedGoods();
                            if (goodsReserve != null) goodsReserve.setInUse(1);
                            Goods goods = fragment.getAdapter().getSelectedGoods();
                            if (goods != null) goods.setInUse(0);
                            fragment.getAdapter().notifyDataSetChanged();
                            fragment.getAdapter().setSelectedGoods(fragment.getSelectedGoods());
                        } else if (result instanceof Result2.Error) {
                            Result2.Error error = (Result2.Error) result;
                            ToastUtils.showToast(fragment, error.errorMessage);
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }

                break;
        }
        return Unit.INSTANCE;
    }
}
