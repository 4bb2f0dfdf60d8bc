/*
 * Editor-action listener tied to one EditText at construction: Done hides the keyboard for that
 * field and consumes the action, and other actions are left to the default handling.
 */
package app.scrap5;

import android.view.inputmethod.EditorInfo;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;


import app.util.EditTextUtils;
import kotlin.jvm.internal.Intrinsics;

public final class HideKeyboardOnDoneListener implements TextView.OnEditorActionListener {
    public final EditText editText;

    public HideKeyboardOnDoneListener(EditText editText) {
        this.editText = editText;
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled;
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            EditText target = this.editText;
            // The stored field is used rather than the textView argument; a null field makes
            // checkNotNull throw.
            Intrinsics.checkNotNull(target);
            EditTextUtils.hideKeyboard(target);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
