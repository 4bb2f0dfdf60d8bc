package app.ui.sheet;

import android.widget.EditText;

import keyboard.EditTextUtils;

/**
 * Opens the soft keyboard for editText once this runs. editText is handed to Cb.n_2.c first.
 */
public final class EditTextRunnable implements Runnable {

    public final EditText editText;

    public EditTextRunnable(EditText editText) {
        this.editText = editText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EditText editText = this.editText;
        Cb.n_2.c(editText);
        EditTextUtils.showKeyboard(editText);
    }
}
