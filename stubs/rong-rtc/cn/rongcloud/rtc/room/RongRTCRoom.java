// Stand-in for RongCloud RTCLib 3.x (plain: an RTC engine and its server are not rebuilt): a room has only the
// local user, no remote users and no audio; joining and quitting succeed and report on the main thread.
package cn.rongcloud.rtc.room;

import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.events.RongRTCEventsListener;
import cn.rongcloud.rtc.stream.remote.RongRTCAVInputStream;
import cn.rongcloud.rtc.user.RongRTCLocalUser;
import cn.rongcloud.rtc.user.RongRTCRemoteUser;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongRTCRoom {
    private final String roomId;
    private final RongRTCLocalUser localUser = new RongRTCLocalUser();

    public RongRTCRoom(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public RongRTCLocalUser getLocalUser() {
        return localUser;
    }

    public Map<String, RongRTCRemoteUser> getRemoteUsers() {
        return new HashMap<>();
    }

    public void registerEventsListener(RongRTCEventsListener listener) {
    }

    public void unRegisterEventsListener(RongRTCEventsListener listener) {
    }

    public void subscribeAvStream(List<RongRTCAVInputStream> streams, RongRTCResultUICallBack callBack) {
        callBack.onSuccess();
    }

    public void unSubscribeAVStream(List<RongRTCAVInputStream> streams, RongRTCResultUICallBack callBack) {
        callBack.onSuccess();
    }
}
