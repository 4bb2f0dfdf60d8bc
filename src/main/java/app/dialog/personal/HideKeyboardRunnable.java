/*
 * Hides the soft keyboard for one EditText, then schedules name prefilling for a
 * ModifyNameDialogFragment on its lifecycle scope.
 */
package app.dialog.personal;

import android.widget.EditText;

import app.util.EditTextUtils;
import androidx.lifecycle.LifecycleOwnerKt;

public final class HideKeyboardRunnable implements Runnable {
    public final EditText editText;
    public final ModifyNameDialogFragment owner;

    public HideKeyboardRunnable(EditText editText, ModifyNameDialogFragment modifyNameDialogFragment) {
        this.editText = editText;
        this.owner = modifyNameDialogFragment;
    }

    @Override
    public final void run() {
        EditTextUtils.hideKeyboard(this.editText);
        ModifyNameDialogFragment modifyNameDialogFragment = this.owner;
        // launchWhenStarted holds the prefill coroutine back until the fragment is at least
        // STARTED and suspends it whenever the fragment drops below that state.
        LifecycleOwnerKt.getLifecycleScope(modifyNameDialogFragment).launchWhenStarted((scope, continuation) -> ModifyNamePrefillCoroutineKt.prefillName(modifyNameDialogFragment, continuation));
    }
}
