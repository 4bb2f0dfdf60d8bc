package com.zhy.qianyan.im.audio;

import android.content.Context;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zhy.qianyan.im.util.audioplayer.BaseAudioControl;

/**
 * The chat's voice-message player: one for the app, playing a message's downloaded audio.
 */
public class MessageAudioControl extends BaseAudioControl<IMMessage> {

    private static MessageAudioControl instance;

    public static synchronized MessageAudioControl getInstance(Context context) {
        if (instance == null) instance = new MessageAudioControl();
        return instance;
    }

    public void startPlayAudioDelay(long delayMillis, IMMessage message, AudioControlListener listener) {
        handler.postDelayed(() -> startPlay(message, () -> ((AudioAttachment) message.getAttachment()).getPath(), listener), delayMillis);
    }

    /**
     * The message whose audio is playing, or null.
     */
    public IMMessage getPlayingAudio() {
        return currentItem;
    }
}
