package app.login;

import android.view.View;

import app.ui.binding.ModifyPasswordBinding;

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
        // Same toggle as the current-password field, but on the new password input. The flag is
        // read here and only flipped at the end.
        if (this.fragment.getViewModel().newPasswordVisible) {
            ModifyPasswordBinding modifyPasswordBinding = this.fragment.binding;
            Intrinsics.checkNotNull(modifyPasswordBinding);
            modifyPasswordBinding.newPasswordInput.setInputType(144);
            ModifyPasswordBinding modifyPasswordBinding2 = this.fragment.binding;
            Intrinsics.checkNotNull(modifyPasswordBinding2);
            modifyPasswordBinding2.newPasswordToggle.setImageResource(R.drawable.icon_no);
        } else {
            ModifyPasswordBinding modifyPasswordBinding3 = this.fragment.binding;
            Intrinsics.checkNotNull(modifyPasswordBinding3);
            modifyPasswordBinding3.newPasswordInput.setInputType(129);
            ModifyPasswordBinding modifyPasswordBinding4 = this.fragment.binding;
            Intrinsics.checkNotNull(modifyPasswordBinding4);
            modifyPasswordBinding4.newPasswordToggle.setImageResource(R.drawable.icon_yes);
        }
        ModifyPasswordBinding modifyPasswordBinding5 = this.fragment.binding;
        Intrinsics.checkNotNull(modifyPasswordBinding5);
        ModifyPasswordBinding modifyPasswordBinding6 = this.fragment.binding;
        Intrinsics.checkNotNull(modifyPasswordBinding6);
        // Keeps the cursor at the end after the input type change.
        modifyPasswordBinding5.newPasswordInput.setSelection(modifyPasswordBinding6.newPasswordInput.length());
        // Flipping after the branch keeps the flag matched to the next click.
        this.fragment.getViewModel().newPasswordVisible = !this.fragment.getViewModel().newPasswordVisible;
    }
}
