// Stand-in for RongCloud RTCLib 3.x (plain: an RTC engine and its server are not rebuilt): a room has only the
// local user, no remote users and no audio; joining and quitting succeed and report on the main thread.
package cn.rongcloud.rtc;

import cn.rongcloud.rtc.callback.JoinRoomUICallBack;
import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.room.RongRTCRoom;

public final class RongRTCEngine {
    private static final RongRTCEngine INSTANCE = new RongRTCEngine();
    private RongRTCRoom room;

    public static RongRTCEngine getInstance() {
        return INSTANCE;
    }

    public void joinRoom(String roomId, JoinRoomUICallBack callBack) {
        room = new RongRTCRoom(roomId);
        callBack.onSuccess(room);
    }

    public void quitRoom(String roomId, RongRTCResultUICallBack callBack) {
        if (room != null && room.getRoomId().equals(roomId)) room = null;
        callBack.onSuccess();
    }
}
