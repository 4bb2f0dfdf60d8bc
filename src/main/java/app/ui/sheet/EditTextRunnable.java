package app.ui.sheet;

import android.widget.EditText;

import app.util.EditTextUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the soft keyboard for editText once this runs. editText is handed to Intrinsics.checkNotNull first.
 */
public final class EditTextRunnable implements Runnable {

    public final EditText editText;

    public EditTextRunnable(EditText editText) {
        this.editText = editText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EditText editText = this.editText;
        Intrinsics.checkNotNull(editText);
        EditTextUtils.showKeyboard(editText);
    }
}
