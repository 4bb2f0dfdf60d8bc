/*
 * Runnable that clears transient input UI on the shared AudioRecordPanel, hiding the keyboard
 * first, then the voice tip, then the emoji hint.
 */
package app.chat.audio;

public final class ChatInputRefresher implements Runnable {

    public final AudioRecordPanel panel;

    public ChatInputRefresher(AudioRecordPanel audioRecordPanel) {
        this.panel = audioRecordPanel;
    }

    @Override
    public final void run() {
        AudioRecordPanel audioRecordPanel = this.panel;
        audioRecordPanel.hideKeyboard();
        audioRecordPanel.hideVoiceTip();
        audioRecordPanel.hideEmojiHint();
    }
}
