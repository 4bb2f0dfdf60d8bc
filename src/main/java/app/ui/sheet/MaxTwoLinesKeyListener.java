/*
 * Stops an EditText in a TextInputSheet from going past two lines. When Enter is pressed, it shows
 * a toast and swallows the key once the text already has two lines.
 */
package app.ui.sheet;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.toast.ToastUtils;

public final class MaxTwoLinesKeyListener implements View.OnKeyListener {

    public final EditText editText;

    public final TextInputSheet sheet;

    public MaxTwoLinesKeyListener(EditText editText, TextInputSheet textInputSheet) {
        this.editText = editText;
        this.sheet = textInputSheet;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean handled;
        EditText editText = this.editText;
        TextInputSheet sheet = this.sheet;
        // 66 is the Enter key; a third line is refused.
        if (keyCode != 66 || editText.getLineCount() < 2) {
            // Returning false lets the key through, so other keys and Enter on a single line are
            // handled normally.
            handled = false;
        } else {
            ToastUtils.showToast(sheet, "最多2行");
            // Returning true consumes the event. For example, with getLineCount() at 2 the Enter
            // press inserts no newline.
            handled = true;
        }
        return handled;
    }
}
