/*
 * Drives press-to-record on a view. A press builds the recorder lazily and calls loadMoreMessages
 * on the proxy. A move toggles the cancel state as the finger crosses the view edge. A release or
 * cancel calls finishRecording. The flags startPending, recording and cancelled live on the shared
 * AudioRecordPanel, so other code that reads them sees the state this touch sequence leaves.
 */
package app.chat.audio;

import android.view.MotionEvent;
import android.view.View;

import chat.ait.AitMessageContainer;
import chat.ait.MessageListProxy;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.RecordType;

public final class VoiceRecordTouchListener implements View.OnTouchListener {

    public final AudioRecordPanel panel;

    public VoiceRecordTouchListener(AudioRecordPanel audioRecordPanel) {
        this.panel = audioRecordPanel;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        AudioRecordPanel audioRecordPanel = this.panel;
        boolean handled = false;
        // ACTION_UP and ACTION_CANCEL both fall through the nested checks to the finish step
        // below; any other action returns false without touching state.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    if (action != MotionEvent.ACTION_CANCEL) {
                        return false;
                    }
                } else {
                    audioRecordPanel.startPending = true;
                    boolean isInsideView = AudioRecordPanel.isInsideView(view, motionEvent);
                    // Only react when the finger crosses the view boundary while recording
                    if (!audioRecordPanel.recording || audioRecordPanel.cancelled == isInsideView) {
                        return false;
                    }
                    // cancelled is set to the inside flag itself, so after a crossing it holds
                    // whether the finger is now inside the view.
                    audioRecordPanel.cancelled = isInsideView;
                    audioRecordPanel.setCancelState(isInsideView);
                    return false;
                }
            }
            audioRecordPanel.startPending = false;
            // finishRecording receives whether the release point lies inside the view.
            audioRecordPanel.finishRecording(AudioRecordPanel.isInsideView(view, motionEvent));
        } else {
            AitMessageContainer aitMessageContainer = audioRecordPanel.host;
            MessageListProxy messageListProxy = aitMessageContainer.getProxy();
            if (messageListProxy.hasMoreMessages()) {
                // The recorder is built only on the first press that passes the check and is
                // reused afterwards, with the panel passed as its last argument.
                if (audioRecordPanel.recorder == null) {
                    audioRecordPanel.recorder = new AudioRecorder(aitMessageContainer.getActivity(), RecordType.AMR, 120, audioRecordPanel);
                }
                messageListProxy.loadMoreMessages();
            } else {
                // When hasMoreMessages is false the press is consumed by returning true; on the
                // other path ACTION_DOWN returns false.
                handled = true;
            }
        }
        return handled;
    }
}
