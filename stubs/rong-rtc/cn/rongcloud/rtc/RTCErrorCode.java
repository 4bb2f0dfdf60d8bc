// Stand-in for RongCloud RTCLib 3.x (plain: an RTC engine and its server are not rebuilt): a room has only the
// local user, no remote users and no audio; joining and quitting succeed and report on the main thread.
package cn.rongcloud.rtc;

public enum RTCErrorCode {
    RongRTCCodeOK(0, "ok"), RongRTCCodeJoinPermissionDeny(50010, "join permission denied");

    private final int value;
    private final String reason;

    RTCErrorCode(int value, String reason) {
        this.value = value;
        this.reason = reason;
    }

    public int getValue() {
        return value;
    }

    public String gerReason() {
        return reason;
    }
}
