// Stand-in for RongCloud RTCLib 3.x (plain: an RTC engine and its server are not rebuilt): a room has only the
// local user, no remote users and no audio; joining and quitting succeed and report on the main thread.
package cn.rongcloud.rtc.user;

import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.stream.remote.RongRTCAVInputStream;
import java.util.List;

public class RongRTCRemoteUser {
    public List<RongRTCAVInputStream> getRemoteAVStreams() {
        return new java.util.ArrayList<>();
    }

    public void subscribeAvStream(List<RongRTCAVInputStream> streams, RongRTCResultUICallBack callBack) {
        callBack.onSuccess();
    }
}
