/*
 * Hides the login screen's agreement hint once the agreement box is checked; unchecking leaves the
 * hint as it is.
 */
package app.login;

import android.view.View;
import android.widget.CompoundButton;

import app.ui.binding.LoginAgreementBinding;

import com.zhy.qianyan.ui.login.LoginFragment;
import kotlin.jvm.internal.Intrinsics;

public final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginFragment fragment;

    public AgreementCheckListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            LoginAgreementBinding loginAgreementBinding = this.fragment.binding;
            // Throws if the fragment's binding is null when the event arrives.
            Intrinsics.checkNotNull(loginAgreementBinding);
            View userAgreeHint = loginAgreementBinding.userAgreeHint;
            Intrinsics.checkNotNullExpressionValue(userAgreeHint, "userAgreeHint");
            // 8 is View.GONE, so the hint also stops taking layout space.
            userAgreeHint.setVisibility(8);
        }
    }
}
