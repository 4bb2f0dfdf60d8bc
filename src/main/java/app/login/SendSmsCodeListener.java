/*
 * Handles the send-code button on the bind-phone screen and logs a tap event first. A valid
 * number, with the button showing its idle label, clears errors and requests a code. An invalid
 * number logs a phone-error event with a property map and shows a format toast.
 */
package app.login;

import android.view.View;

import app.flags.ReminderToasts;
import app.push.PushState;
import app.ui.binding.BindPhoneBinding;

import com.umeng.analytics.MobclickAgent;
import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.login.BindPhoneFragment;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SendSmsCodeListener implements View.OnClickListener {
    public final BindPhoneFragment fragment;

    public SendSmsCodeListener(BindPhoneFragment bindPhoneFragment) {
        this.fragment = bindPhoneFragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(PushState.appContext, "login_bind_phone", "获取验证码");
        BindPhoneBinding bindPhoneBinding = this.fragment.getBinding();
        Intrinsics.checkNotNull(bindPhoneBinding);
        String phone = bindPhoneBinding.phoneEdit.getText().toString();
        // Valid means exactly 11 characters beginning with 1; for example, 12345678901 passes and
        // 1234567890 does not.
        if (phone.length() == 11 && StringsKt.startsWith(phone, "1", false)) {
            String string = this.fragment.getString(R.string.get_verify_code);
            BindPhoneBinding bindPhoneBinding2 = this.fragment.getBinding();
            Intrinsics.checkNotNull(bindPhoneBinding2);
            // A valid number with any other button text ends the click with no toast and no
            // further event.
            if (Intrinsics.areEqual(string, bindPhoneBinding2.sendCodeButton.getText())) {
                this.fragment.clearErrors();
                (this.fragment.getViewModel()).verifyCode(2, phone);
                return;
            }
            return;
        }
        // The error goes out as an event property map keyed sms_error.
        Map properties = MapsKt.mapOf(new Pair<>("sms_error", "提示手机号错误"));
        if (properties.isEmpty()) {
            MobclickAgent.onEvent(PushState.appContext, "login_bind_phone");
        } else {
            MobclickAgent.onEventObject(PushState.appContext, "login_bind_phone", properties);
        }
        ReminderToasts.showShortToast(R.string.phone_format_error);
    }
}
