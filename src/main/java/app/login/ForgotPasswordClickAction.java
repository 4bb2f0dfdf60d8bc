/*
 * Packs two click handlers selected by type. Type 0 logs a forgot-password analytics event and
 * navigates from the login fragment to the password reset screen. Any other type runs on the
 * bind-phone activity and first checks the typed number. If the countdown view still shows the
 * get_verify_code label, it shows loading and launches a coroutine in the view model's scope that
 * requests a verification code.
 */
package app.login;

import android.view.View;


import app.account3.BindPhoneViewModel;
import app.account3.GetVerifyCodeCoroutine;
import app.flags.ReminderToasts;
import app.navigation.NavigationHelper;
import app.push.PushState;
import app.ui.binding.CountDownFormBinding;

import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.login.LoginFragment;
import com.zhy.qianyan.ui.setting.account.BindPhoneActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.ActionOnlyNavDirections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ForgotPasswordClickAction implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ForgotPasswordClickAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                MobclickAgent.onEvent(PushState.appContext, "login_password", "忘记密码");
                // navigation action and destination ids of the password reset screen
                ActionOnlyNavDirections action = new ActionOnlyNavDirections(2131296336);
                Integer destinationId = 2131297290;
                NavigationHelper.navigate((LoginFragment) target, destinationId, action);
                return;
            default:
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) target;
                CountDownFormBinding countDownFormBinding = bindPhoneActivity.mBinding;
                if (countDownFormBinding != null) {
                    String phone = countDownFormBinding.phone.getText().toString();
                    // A number passes only with exactly 11 characters and a leading 1. For
                    // example, 12345678901 passes, while 1234567890 (10 characters) fails; other
                    // characters are not checked.
                    if (phone.length() != 11 || !StringsKt.startsWith(phone, "1", false)) {
                        ReminderToasts.showShortToast(R.string.phone_format_error);
                        return;
                    }
                    String string = bindPhoneActivity.getString(R.string.get_verify_code);
                    CountDownFormBinding countDownFormBinding2 = bindPhoneActivity.mBinding;
                    if (countDownFormBinding2 != null) {
                        // A request is made only when the countdown view shows exactly the
                        // get_verify_code text; any other text ends the click with no feedback.
                        if (Intrinsics.areEqual(string, countDownFormBinding2.countDown.getText())) {
                            // Loading is shown before the coroutine starts, so it is already
                            // visible while the request runs.
                            bindPhoneActivity.showLoading();
                            BindPhoneViewModel bindPhoneViewModel = bindPhoneActivity.getViewModel();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(bindPhoneViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new GetVerifyCodeCoroutine(bindPhoneViewModel, phone).invoke(continuation));
                            return;
                        }
                        return;
                    }
                    // A null binding throws, as a read of an unset lateinit property would.
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
        }
    }
}
