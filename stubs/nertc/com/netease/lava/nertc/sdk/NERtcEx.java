// Stand-in for the NetEase NERtc (lava) RTC engine (an RTC engine with a media server: a plain stand-in by rule).
// No audio flows and no remote user is ever in a channel: the engine keeps its settings, the local audio
// and playout-mute flags and the joined channel; joining needs init first (else code -1), and the
// join's result reaches the callback on the main thread, as the engine reports it.
package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NERtcEx {
    private static NERtcEx instance;
    private NERtcCallbackEx callback;
    private NERtcParameters parameters;
    private boolean initialized;
    private boolean localVideo;
    private boolean localAudio = true;
    private boolean playoutMuted;
    private String channel;

    public static synchronized NERtcEx getInstance() {
        if (instance == null) instance = new NERtcEx();
        return instance;
    }

    public void init(Context context, String appKey, NERtcCallbackEx callback, Object options) throws Exception {
        if (appKey == null || appKey.isEmpty()) throw new IllegalArgumentException("no app key");
        this.callback = callback;
        initialized = true;
    }

    public void setParameters(NERtcParameters parameters) {
        this.parameters = parameters;
    }

    public int enableLocalVideo(boolean enable) {
        localVideo = enable;
        return 0;
    }

    public int enableLocalAudio(boolean enable) {
        localAudio = enable;
        return 0;
    }

    public int setPlayoutDeviceMute(boolean muted) {
        playoutMuted = muted;
        return 0;
    }

    // Joining needs an initialised engine and a channel name; one channel at a time.
    public int joinChannel(String token, String channelName, long uid) {
        if (!initialized || channelName == null || channelName.isEmpty()) return -1;
        if (channel != null && !channel.equals(channelName)) return -1;
        channel = channelName;
        NERtcCallbackEx joined = callback;
        long start = System.currentTimeMillis();
        if (joined != null) new Handler(Looper.getMainLooper()).post(() -> joined.onJoinChannel(0, channelName.hashCode(), System.currentTimeMillis() - start, uid));
        return 0;
    }

    public int leaveChannel() {
        channel = null;
        return 0;
    }

    public void release() {
        initialized = false;
        callback = null;
        channel = null;
    }
}
