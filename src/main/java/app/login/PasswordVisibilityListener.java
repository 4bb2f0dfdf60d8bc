/*
 * Packs two click handlers selected by type. Type 0 switches the new-password field on the
 * modify-password screen between its two input types, updates the toggle icon and flips the view
 * model's passwordVisible flag. Any other type passes the clicked view to the club user adapter's
 * action callback, if one is set.
 */
package app.login;

import android.text.InputType;
import android.view.View;

import app.club.ui.ClubUserPagingAdapter;
import app.ui.binding.FragmentModifyPasswordBinding;

import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.login.ModifyPasswordFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordVisibilityListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public PasswordVisibilityListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                ModifyPasswordFragment modifyPasswordFragment = (ModifyPasswordFragment) target;
                // The flag is read before it is flipped at the end. A true flag sets input type
                // 145 with icon_no and then becomes false, and a false flag sets 129 with
                // icon_yes.
                if (modifyPasswordFragment.getViewModel().passwordVisible) {
                    FragmentModifyPasswordBinding modifyPasswordBinding = modifyPasswordFragment.binding;
                    Intrinsics.checkNotNull(modifyPasswordBinding);
                    modifyPasswordBinding.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    FragmentModifyPasswordBinding modifyPasswordBinding2 = modifyPasswordFragment.binding;
                    Intrinsics.checkNotNull(modifyPasswordBinding2);
                    modifyPasswordBinding2.newPasswordToggle.setImageResource(R.drawable.icon_no);
                } else {
                    FragmentModifyPasswordBinding modifyPasswordBinding3 = modifyPasswordFragment.binding;
                    Intrinsics.checkNotNull(modifyPasswordBinding3);
                    modifyPasswordBinding3.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    FragmentModifyPasswordBinding modifyPasswordBinding4 = modifyPasswordFragment.binding;
                    Intrinsics.checkNotNull(modifyPasswordBinding4);
                    modifyPasswordBinding4.newPasswordToggle.setImageResource(R.drawable.icon_yes);
                }
                FragmentModifyPasswordBinding modifyPasswordBinding5 = modifyPasswordFragment.binding;
                Intrinsics.checkNotNull(modifyPasswordBinding5);
                FragmentModifyPasswordBinding modifyPasswordBinding6 = modifyPasswordFragment.binding;
                Intrinsics.checkNotNull(modifyPasswordBinding6);
                // After the input type changes, the cursor goes to the end of the current text;
                // for an 8-character password the selection becomes 8.
                modifyPasswordBinding5.newPasswordInput.setSelection(modifyPasswordBinding6.newPasswordInput.length());
                // Flipped last, after the branch above has used the old value; moving this line
                // earlier would swap what the two branches do.
                modifyPasswordFragment.getViewModel().passwordVisible = !modifyPasswordFragment.getViewModel().passwordVisible;
                return;
            default:
                // The callback is read at click time, so one set after this listener was attached
                // is still used; a null callback makes the click do nothing.
                Function1 onActionClick = ((ClubUserPagingAdapter) target).getOnActionClick();
                if (onActionClick != null) {
                    // Throws on a null view, but only when a callback exists.
                    Intrinsics.checkNotNull(view);
                    onActionClick.invoke(view);
                    return;
                }
                return;
        }
    }
}
