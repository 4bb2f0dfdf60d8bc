/*
 * Switches how the confirm-password field on the modify-password screen shows its text and swaps
 * the toggle icon to match. After each click it flips the view model's newPasswordVisible flag, so
 * the next click takes the other branch.
 */
package app.login;

import android.text.InputType;
import android.view.View;

import app.ui.binding.FragmentModifyPasswordBinding;

import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.login.ModifyPasswordFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ModifyPasswordVisibilityListener implements View.OnClickListener {
    public final ModifyPasswordFragment fragment;

    public ModifyPasswordVisibilityListener(ModifyPasswordFragment modifyPasswordFragment) {
        this.fragment = modifyPasswordFragment;
    }

    @Override
    public void onClick(View view) {
        // Reads the old flag value: true gives the visible-password input type and icon_no, false
        // gives the hidden-password type and icon_yes.
        if (this.fragment.getViewModel().newPasswordVisible) {
            FragmentModifyPasswordBinding modifyPasswordBinding = this.fragment.binding;
            Intrinsics.checkNotNull(modifyPasswordBinding);
            modifyPasswordBinding.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            FragmentModifyPasswordBinding modifyPasswordBinding2 = this.fragment.binding;
            Intrinsics.checkNotNull(modifyPasswordBinding2);
            modifyPasswordBinding2.confirmPasswordToggle.setImageResource(R.drawable.icon_no);
        } else {
            FragmentModifyPasswordBinding modifyPasswordBinding3 = this.fragment.binding;
            Intrinsics.checkNotNull(modifyPasswordBinding3);
            modifyPasswordBinding3.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            FragmentModifyPasswordBinding modifyPasswordBinding4 = this.fragment.binding;
            Intrinsics.checkNotNull(modifyPasswordBinding4);
            modifyPasswordBinding4.confirmPasswordToggle.setImageResource(R.drawable.icon_yes);
        }
        FragmentModifyPasswordBinding modifyPasswordBinding5 = this.fragment.binding;
        Intrinsics.checkNotNull(modifyPasswordBinding5);
        FragmentModifyPasswordBinding modifyPasswordBinding6 = this.fragment.binding;
        Intrinsics.checkNotNull(modifyPasswordBinding6);
        // Puts the cursor after the last character once the input type has changed.
        modifyPasswordBinding5.confirmPasswordInput.setSelection(modifyPasswordBinding6.confirmPasswordInput.length());
        // The flag on the view model is the only record of the current mode; the field's input
        // type is never read back.
        this.fragment.getViewModel().newPasswordVisible = !this.fragment.getViewModel().newPasswordVisible;
    }
}
