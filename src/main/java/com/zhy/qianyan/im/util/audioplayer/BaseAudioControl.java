/*
 * Plays one clip at a time. startPlay stops any clip already playing, prepares a new MediaPlayer
 * from the Playable's path and starts it. A finished clip, a failed prepare and stopAudio all lead
 * to end(), which clears the current item and playable and reports onEndPlay. The listener
 * therefore hears onEndPlay even when a clip never started, but onAudioControllerReady only for a
 * clip that prepared.
 */
package com.zhy.qianyan.im.util.audioplayer;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one voice clip at a time on a MediaPlayer and tells its listener when the clip is ready,
 * how far it has played and when it ends.
 */
public class BaseAudioControl<T> {

    public interface AudioControlListener {
        void onAudioControllerReady(Playable playable);

        void onEndPlay(Playable playable);

        void updatePlayingProgress(Playable playable, long curPosition);
    }

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected AudioControlListener audioControlListener;
    protected Playable currentPlayable;
    protected T currentItem;
    private MediaPlayer player;

    public AudioControlListener getAudioControlListener() {
        return audioControlListener;
    }

    public void changeAudioControlListener(AudioControlListener listener) {
        audioControlListener = listener;
    }

    protected void startPlay(T item, Playable playable, AudioControlListener listener) {
        // Stopping first lets end() report the previous clip and clear its fields before they are
        // overwritten; in the other order end() would clear the new clip.
        stopAudio();
        currentItem = item;
        currentPlayable = playable;
        audioControlListener = listener;
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(playable.getPath());
            // prepare() is synchronous and blocks the calling thread until the file is ready or
            // fails.
            mp.prepare();
        } catch (Exception e) {
            mp.release();
            end();
            return;
        }
        // player is set only after prepare succeeds, so stopAudio after a failed start finds no
        // player and does nothing.
        player = mp;
        mp.setOnCompletionListener(done -> end());
        if (audioControlListener != null) audioControlListener.onAudioControllerReady(playable);
        mp.start();
    }

    public void stopAudio() {
        // With no player held this does nothing, so a second call does not report onEndPlay again.
        if (player != null) {
            player.release();
            player = null;
            end();
        }
    }

    private void end() {
        if (player != null) {
            player.release();
            player = null;
        }
        // The clip is captured before the fields are cleared so the listener gets the one that
        // ended; with no current clip, nothing is reported.
        Playable ended = currentPlayable;
        currentPlayable = null;
        currentItem = null;
        if (audioControlListener != null && ended != null) audioControlListener.onEndPlay(ended);
    }
}
