/*
 * Requests a verification code from the modify-password screen once the typed phone number passes
 * a format check and the send button shows its idle label.
 */
package app.login;

import android.view.View;

import app.flags.ReminderToasts;
import app.ui.binding.FragmentModifyPasswordBinding;

import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.login.ModifyPasswordFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ModifyPasswordSendCodeListener implements View.OnClickListener {
    public final ModifyPasswordFragment fragment;

    public ModifyPasswordSendCodeListener(ModifyPasswordFragment modifyPasswordFragment) {
        this.fragment = modifyPasswordFragment;
    }

    @Override
    public void onClick(View view) {
        FragmentModifyPasswordBinding modifyPasswordBinding = this.fragment.binding;
        Intrinsics.checkNotNull(modifyPasswordBinding);
        String phone = modifyPasswordBinding.phoneInput.getText().toString();
        // Only 11 characters starting with 1 pass; anything else shows a format error toast and
        // stops.
        if (phone.length() != 11 || !StringsKt.startsWith(phone, "1", false)) {
            ReminderToasts.showShortToast(R.string.phone_format_error);
            return;
        }
        String string = this.fragment.getString(R.string.get_verify_code);
        FragmentModifyPasswordBinding modifyPasswordBinding2 = this.fragment.binding;
        Intrinsics.checkNotNull(modifyPasswordBinding2);
        // Proceeds only while the button shows exactly the get_verify_code text; any other text
        // ends the click silently.
        if (Intrinsics.areEqual(string, modifyPasswordBinding2.sendCodeButton.getText())) {
            this.fragment.clearErrors();
            // The first argument is 5 here, while SendSmsCodeListener passes 2 to the same call.
            this.fragment.getViewModel().verifyCode(5, phone);
        }
    }
}
