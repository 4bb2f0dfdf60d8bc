/*
 * Click handler with four modes chosen by kind. Kind 0 toggles voice playback, kind 1 retries an
 * article tab's load state, kind 2 asks in a dialog to confirm clearing stickers, and any other
 * kind opens app settings from the privacy screen.
 */
package app.diary;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.zhy.qianyan.R;
import com.zhy.qianyan.ui.setting.PrivacyActivity;

import app.article.collection.ArticleTabFragment;
import app.chat.sticker.ChatSessionOptionsFragment;
import app.dialog2.AlertDialogBuilder;
import app.message.ExtraSupplier;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SettingsClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VoiceFragment voiceFragment = (VoiceFragment) this.target;
                // Logs the manager's state before the same state is read again below.
                Log.d("Lumo", "playState:" + voiceFragment.getAudioTrackManager().getState());
                // If the audio manager is serving another listener, playback is prepared afresh
                // for this fragment instead of being paused or resumed.
                if (voiceFragment.getAudioTrackManager().isCurrentListener(voiceFragment.audioCallback)) {
                    // State 1 pauses and state 2 resumes; states 0, 3 and 4 prepare playback
                    // again, and any other state is ignored. Example: a click while the state is 2
                    // resumes playback.
                    switch (voiceFragment.getAudioTrackManager().getState()) {
                        case 0:
                        case 3:
                        case 4:
                            voiceFragment.preparePlayback();
                            break;
                        case 1:
                            voiceFragment.getAudioTrackManager().pause();
                            break;
                        case 2:
                            voiceFragment.getAudioTrackManager().resume();
                            break;
                    }
                } else {
                    voiceFragment.preparePlayback();
                }
                break;
            case 1:
                ((ArticleTabFragment) this.target).getLoadStateAdapter().retry();
                break;
            case 2:
                ChatSessionOptionsFragment chatSessionOptionsFragment = (ChatSessionOptionsFragment) this.target;
                Context context = chatSessionOptionsFragment.requireContext();
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
                alertDialogBuilder.setMessage(alertDialogBuilder.getContext().getString(R.string.clear_sticker_tip));
                alertDialogBuilder.setPositiveText(R.string.must_use_vip_2);
                alertDialogBuilder.setNegativeText(R.string.cancel_2);
                // The positive button hands the work to ExtraSupplier with mode 2 and this
                // fragment.
                alertDialogBuilder.positiveListener = new ExtraSupplier(2, chatSessionOptionsFragment);
                alertDialogBuilder.show();
                // The options sheet is dismissed right after the dialog shows. The dialog was
                // built from the context taken before the dismissal.
                chatSessionOptionsFragment.dismiss();
                break;
            default:
                ((PrivacyActivity) this.target).openAppSettings();
                break;
        }
    }
}
