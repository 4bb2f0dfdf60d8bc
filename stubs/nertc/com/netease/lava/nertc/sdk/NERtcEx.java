// Stand-in for the NetEase NERtc (lava) RTC engine (an RTC engine with a media server: a plain stand-in by rule).
// No audio flows: the engine takes its settings, and joining or leaving a channel succeeds (code 0).
package com.netease.lava.nertc.sdk;

import android.content.Context;

public class NERtcEx {
    private static NERtcEx instance;
    private NERtcCallbackEx callback;
    private NERtcParameters parameters;
    private boolean localVideo;
    private String channel;

    public static synchronized NERtcEx getInstance() {
        if (instance == null) instance = new NERtcEx();
        return instance;
    }

    public void init(Context context, String appKey, NERtcCallbackEx callback, Object options) throws Exception {
        if (appKey == null || appKey.isEmpty()) throw new IllegalArgumentException("no app key");
        this.callback = callback;
    }

    public void setParameters(NERtcParameters parameters) {
        this.parameters = parameters;
    }

    public int enableLocalVideo(boolean enable) {
        localVideo = enable;
        return 0;
    }

    public int joinChannel(String token, String channelName, long uid) {
        channel = channelName;
        return 0;
    }

    public int leaveChannel() {
        channel = null;
        return 0;
    }

    public void release() {
        callback = null;
        channel = null;
    }
}
