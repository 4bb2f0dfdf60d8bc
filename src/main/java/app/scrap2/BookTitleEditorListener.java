/*
 * Editor-action listener for a text field that hides the soft keyboard when the Done action fires
 * and leaves every other action to default handling.
 */
package app.scrap2;

import android.view.inputmethod.EditorInfo;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.util.EditTextUtils;
import com.zhy.qianyan.ui.scrap.EditScrapBookActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BookTitleEditorListener implements TextView.OnEditorActionListener {
    public final EditText $editText;

    public BookTitleEditorListener(EditText editText) {
        this.$editText = editText;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        int code = EditScrapBookActivity.DEFAULT_CODE;
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            // Returning false leaves the event unconsumed, so the system applies its usual
            // handling to other actions.
            return false;
        }
        EditText editText = this.$editText;
        // The captured field must be non-null, or this check throws before the keyboard call.
        Intrinsics.checkNotNull(editText);
        EditTextUtils.hideKeyboard(editText);
        // Returning true marks the Done action as consumed.
        return true;
    }
}
