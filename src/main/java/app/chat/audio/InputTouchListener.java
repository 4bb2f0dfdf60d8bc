/*
 * Switches the AudioRecordPanel to text input when a touch starts on the view.
 */
package app.chat.audio;

import android.view.MotionEvent;
import android.view.View;

public final class InputTouchListener implements View.OnTouchListener {

    public final AudioRecordPanel panel;

    public InputTouchListener(AudioRecordPanel audioRecordPanel) {
        this.panel = audioRecordPanel;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.panel.showTextInput();
        }
        // False is returned even after ACTION_DOWN, so the touch is not consumed and the view
        // keeps its normal handling of it.
        return false;
    }
}
