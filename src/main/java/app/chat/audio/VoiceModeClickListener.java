/*
 * Switches the input bar to voice mode on click. The keyboard, emoji hint and voice tip are hidden
 * on every click, but the views are swapped only when the host's proxy reports hasMoreMessages.
 */
package app.chat.audio;

import android.view.View;

import app.chat.input.InputViews;

public final class VoiceModeClickListener implements View.OnClickListener {

    public final AudioRecordPanel panel;

    public VoiceModeClickListener(AudioRecordPanel audioRecordPanel) {
        this.panel = audioRecordPanel;
    }

    @Override
    public final void onClick(View view) {
        AudioRecordPanel audioRecordPanel = this.panel;
        audioRecordPanel.hideKeyboard();
        audioRecordPanel.hideEmojiHint();
        audioRecordPanel.hideVoiceTip();
        if (audioRecordPanel.host.getProxy().hasMoreMessages()) {
            InputViews inputViews = audioRecordPanel.inputViews;
            // The record button and the text icon become visible, while the voice icon and the
            // text field are removed from layout with GONE.
            View recordAudioButton = inputViews.recordAudioButton;
            recordAudioButton.setVisibility(View.VISIBLE);
            View voiceInputIcon = inputViews.voiceInputIcon;
            voiceInputIcon.setVisibility(View.GONE);
            View contentEdit = inputViews.contentEdit;
            contentEdit.setVisibility(View.GONE);
            View textInputIcon = inputViews.textInputIcon;
            textInputIcon.setVisibility(View.VISIBLE);
        }
    }
}
