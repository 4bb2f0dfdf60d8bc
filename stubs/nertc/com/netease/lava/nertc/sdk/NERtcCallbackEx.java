// Stand-in for the NetEase NERtc (lava) RTC engine (an RTC engine with a media server: a plain stand-in by rule).
// The engine's events, as it hands them to the app on the main thread: the result of joining a
// channel, and remote users leaving it or starting and stopping their audio.
package com.netease.lava.nertc.sdk;

public interface NERtcCallbackEx {
    void onJoinChannel(int result, long channelId, long elapsed, long uid);

    void onUserLeave(long uid, int reason);

    void onUserAudioStart(long uid);

    void onUserAudioStop(long uid);
}
