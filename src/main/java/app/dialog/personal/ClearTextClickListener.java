/*
 * Clears the name field of a ModifyNameDialogFragment when the view this listener is set on is
 * clicked.
 */
package app.dialog.personal;

import android.view.View;

import app.ui.binding.ModifyNameBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ClearTextClickListener implements View.OnClickListener {
    public final ModifyNameDialogFragment owner;

    public ClearTextClickListener(ModifyNameDialogFragment modifyNameDialogFragment) {
        this.owner = modifyNameDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        ModifyNameBinding modifyNameBinding = this.owner.binding;
        // checkNotNull throws a NullPointerException if the owner's binding is null, so a click
        // only works while the binding is set.
        Intrinsics.checkNotNull(modifyNameBinding);
        modifyNameBinding.nameEdit.setText(null);
    }
}
