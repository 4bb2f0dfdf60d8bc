/*
 * Result callback with two modes picked by kind. Kind 0 takes a new comment count and writes it
 * into both the diary and the detail activity's result intent. Any other kind treats the value as
 * a login UI state for a phone-binding fragment. It handles that state's events in a fixed order:
 * verify-code error, verify-code success, login error, then login success. Each event is read only
 * while its hasBeenHandled flag is false, and the activity must be a LoginActivity for the
 * existing-user path.
 */
package app.diary;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.zhy.qianyan.R;
import com.zhy.qianyan.core.data.model.Account;
import com.zhy.qianyan.core.data.model.Diary;
import com.zhy.qianyan.core.data.model.LoginData;
import com.zhy.qianyan.core.data.model.QianyanV2Response;
import com.zhy.qianyan.ui.diary.DiaryDetailActivity;
import com.zhy.qianyan.ui.login.BindPhoneFragment;
import com.zhy.qianyan.ui.login.LoginActivity;

import app.event.Event;
import app.flags.ReminderToasts;
import app.login.LoginUiModel;
import app.navigation.NavigationHelper;
import app.toast.ToastUtils;
import app.ui.binding.BindPhoneBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FragmentResultHandler implements Function1 {
    public final FragmentActivity activity;
    /**
     * 0 selects the comment-count update; every other value selects login handling.
     */
    public final int kind;
    public final Object target;

    public FragmentResultHandler(Object target, FragmentActivity activity, int kind) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        FragmentActivity fragmentActivity = this.activity;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // The diary object and the result extra get the same count, so the caller sees the
                // value shown here.
                int commentNum = ((Integer) obj).intValue();
                ((Diary) target).getComment().setTotalNum(commentNum);
                ((DiaryDetailActivity) fragmentActivity).resultIntent.putExtra("commentNum", commentNum);
                return unit;
            default:
                LoginUiModel loginUiModel = (LoginUiModel) obj;
                if (loginUiModel == null) {
                    return unit;
                }
                BindPhoneFragment bindPhoneFragment = (BindPhoneFragment) target;
                // The indicator is shown here. The error branches, the code-sent branch and the
                // new-user path hide it; the existing-user path does not hide it here.
                if (loginUiModel.showProgress) {
                    bindPhoneFragment.showActivityLoading();
                }
                Event<String> event = loginUiModel.verifyCodeError;
                if (event != null && !event.hasBeenHandled) {
                    String errorText = event.getContentIfNotHandled();
                    if (errorText != null) {
                        bindPhoneFragment.hideActivityLoading();
                        ToastUtils.showToast(bindPhoneFragment, errorText);
                    }
                }
                Event<Unit> event2 = loginUiModel.verifyCodeSuccess;
                if (event2 != null && !event2.hasBeenHandled && event2.getContentIfNotHandled() != null) {
                    bindPhoneFragment.hideActivityLoading();
                    ReminderToasts.INSTANCE.showShortToast(R.string.send_vc_tip_2);
                    BindPhoneBinding binding = bindPhoneFragment.getBinding();
                    // The send button starts its countdown only after a code was sent, and loading
                    // is hidden first.
                    binding.sendCodeButton.startCountdown();
                }
                Event<QianyanV2Response<LoginData>> event3 = loginUiModel.loginError;
                if (event3 != null && !event3.hasBeenHandled) {
                    QianyanV2Response<LoginData> response = event3.getContentIfNotHandled();
                    // Loading is hidden as soon as the event is unread, even when its content is
                    // null.
                    bindPhoneFragment.hideActivityLoading();
                    Integer code = response != null ? response.getCode() : null;
                    // This code sends the fragment back one screen, and the message toast still
                    // follows.
                    if (code != null && code.intValue() == 100007) {
                        NavHostFragment.findNavController(bindPhoneFragment).popBackStack();
                    }
                    String message;
                    // Falls back to a fixed network-error text when the response or its message is
                    // null.
                    if (response == null || (message = response.getMessage()) == null) {
                        message = "网络错误";
                    }
                    ToastUtils.showToast(bindPhoneFragment, message);
                }
                Event<LoginData> event4 = loginUiModel.loginSuccess;
                if (event4 != null && !event4.hasBeenHandled) {
                    LoginData loginData = event4.getContentIfNotHandled();
                    if (loginData != null) {
                        Account data = loginData.getData();
                        if (data == null) {
                            // Missing account data ends handling with no navigation and no toast.
                            return unit;
                        }
                        // A new user goes to the invite-code screen only when no special login
                        // type is set; otherwise the login completes as for an existing user.
                        if (data.isNewUser() == 1 && bindPhoneFragment.getLoginType() == null) {
                            ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_bindPhoneFragment_to_inviteCodeFragment);
                            NavigationHelper.navigate(bindPhoneFragment, R.id.bindPhoneFragment, directions);
                            bindPhoneFragment.hideActivityLoading();
                        } else {
                            ToastUtils.showToast(bindPhoneFragment, R.string.login_success_2);
                            LoginActivity loginActivity = (LoginActivity) fragmentActivity;
                            int teenagerMode = data.getTeenagerMode();
                            // Existing users, and new users with a login type set, go to the
                            // post-login route with their teenager mode value and false.
                            loginActivity.navigateAfterLogin(teenagerMode, Boolean.FALSE);
                        }
                    }
                }
                return unit;
        }
    }
}
