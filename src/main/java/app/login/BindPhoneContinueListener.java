/*
 * Handles the continue button on the bind-phone screen. It logs an analytics event, clears earlier
 * field errors and reads the phone and code fields. Only when hosted in LoginActivity does it
 * start a coroutine in the view model's scope that logs in with that phone and code. In any other
 * host activity the click ends once the fields have been read.
 */
package app.login;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.push.PushState;
import app.ui.binding.BindPhoneBinding;

import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.ui.login.BindPhoneFragment;
import com.zhy.qianyan.ui.login.LoginActivity;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BindPhoneContinueListener implements View.OnClickListener {
    public final BindPhoneFragment fragment;
    public final FragmentActivity activity;

    public BindPhoneContinueListener(BindPhoneFragment bindPhoneFragment, FragmentActivity fragmentActivity) {
        this.fragment = bindPhoneFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(PushState.appContext, "login_bind_phone", "继续");
        // Runs for every host, including hosts where no login follows.
        this.fragment.clearErrors();
        BindPhoneBinding bindPhoneBinding = this.fragment.getBinding();
        Intrinsics.checkNotNull(bindPhoneBinding);
        String phone = bindPhoneBinding.phoneEdit.getText().toString();
        BindPhoneBinding bindPhoneBinding2 = this.fragment.getBinding();
        Intrinsics.checkNotNull(bindPhoneBinding2);
        String code = bindPhoneBinding2.codeEdit.getText().toString();
        if (this.activity instanceof LoginActivity) {
            LoginViewModel viewModel = this.fragment.getViewModel();
            // The fragment's args and login type are passed along unchanged; the phone and code
            // are not validated here, only checked for null.
            String str = this.fragment.getArgs();
            Integer num = this.fragment.getLoginType();
            Intrinsics.checkNotNullParameter(phone, "phone");
            Intrinsics.checkNotNullParameter(code, "code");
            // The coroutine belongs to the view model's scope rather than to this view, so it is
            // cancelled with the view model.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoginByPhoneKt.loginByPhone(viewModel, phone, code, str, num, (kotlin.coroutines.Continuation) continuation));
        }
    }
}
