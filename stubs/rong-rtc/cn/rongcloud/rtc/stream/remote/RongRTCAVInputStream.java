// Stand-in for RongCloud RTCLib 3.x (plain: an RTC engine and its server are not rebuilt): a room has only the
// local user, no remote users and no audio; joining and quitting succeed and report on the main thread.
package cn.rongcloud.rtc.stream.remote;

public class RongRTCAVInputStream {
}
