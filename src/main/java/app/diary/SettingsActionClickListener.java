/*
 * Click handler with four modes chosen by kind. Kind 0 stops voice playback and resets the voice
 * state, kind 1 dismisses the chat session options, kind 2 opens app settings from the privacy
 * screen, and any other kind refreshes the account cancellation status.
 */
package app.diary;

import android.view.View;

import com.zhy.qianyan.ui.setting.PrivacyActivity;
import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationStatusActivity;

import app.chat.sticker.ChatSessionOptionsFragment;
import app.event.Event;
import kotlin.Unit;

public final class SettingsActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SettingsActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                VoiceFragment voiceFragment = (VoiceFragment) target;
                voiceFragment.getAudioTrackManager().stop(20);
                // After the stop, the time label goes back to the view model's stored voice
                // timestamp. The diary state is then updated with false and a fresh Unit event as
                // the eighth argument; every other argument is null.
                voiceFragment.updateTimeText(voiceFragment.getViewModel().getVoiceTimestamp());
                voiceFragment.getViewModel().updateDiaryState(false, null, null, null, null, null, null, new Event<>(Unit.INSTANCE), null, null, null);
                break;
            case 1:
                ((ChatSessionOptionsFragment) target).dismiss();
                break;
            case 2:
                ((PrivacyActivity) target).openAppSettings();
                break;
            default:
                ((AccountCancellationStatusActivity) target).refreshData();
                break;
        }
    }
}
