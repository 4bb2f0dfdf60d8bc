// Stand-in for the NetEase NIM SDK's AVChat (real-time audio: an RTC engine, a plain stand-in by rule).
// No audio flows: rooms are created and joined (the state observer hears the join), and the device settings are kept.
package com.netease.nimlib.sdk.avchat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Room calls always succeed, answering on the main thread through a Handler post; joinRoom2 hands
 * out chat ids 1, 2, 3 and tells each registered observer the join succeeded with code 200.
 */
public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AVChatStateObserver> observers = new CopyOnWriteArrayList<>();
    private final Map<AVChatParameters.Key<?>, Object> parameters = new HashMap<>();
    private long nextChatId = 1;
    private boolean speaker;
    private boolean localAudioMuted;
    private boolean remoteAudioMuted;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    /** The permissions the audio room needs that the app doesn't hold. */
    public static List<String> checkPermission(Context context) {
        List<String> lacks = new ArrayList<>();
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) lacks.add(Manifest.permission.RECORD_AUDIO);
        return lacks;
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public boolean enableRtc() {
        return true;
    }

    public boolean disableRtc() {
        return true;
    }

    public <T> void setParameter(AVChatParameters.Key<T> key, T value) {
        parameters.put(key, value);
    }

    /**
     * These flags and the parameters map are only stored here, and nothing in this class reads
     * them back, so no audio route or muting changes.
     */
    public void setSpeaker(boolean on) {
        speaker = on;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void muteAllRemoteAudio(boolean mute) {
        remoteAudioMuted = mute;
    }

    public void createRoom(String roomName, String extraMessage, AVChatCallback<AVChatChannelInfo> callback) {
        main.post(() -> callback.onSuccess(new AVChatChannelInfo(roomName)));
    }

    public void joinRoom2(String roomName, AVChatType type, AVChatCallback<AVChatData> callback) {
        long chatId = nextChatId++;
        main.post(() -> {
            callback.onSuccess(new AVChatData(chatId));
            for (AVChatStateObserver observer : observers) observer.onJoinedChannel(200, null, null, 0);
        });
    }

    public void leaveRoom2(String roomName, AVChatCallback<Void> callback) {
        main.post(() -> callback.onSuccess(null));
    }
}
