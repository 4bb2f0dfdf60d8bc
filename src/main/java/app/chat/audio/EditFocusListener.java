/*
 * On every focus change of its view, whether gained or lost, asks the AudioRecordPanel to
 * recompute the send state from the EditText captured at construction; the view and focus flag are
 * not used.
 */
package app.chat.audio;

import android.view.View;
import android.widget.EditText;

public final class EditFocusListener implements View.OnFocusChangeListener {

    public final AudioRecordPanel panel;

    public final EditText editText;

    public EditFocusListener(AudioRecordPanel audioRecordPanel, EditText editText) {
        this.panel = audioRecordPanel;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EditText editText = this.editText;
        this.panel.updateSendState(editText);
    }
}
