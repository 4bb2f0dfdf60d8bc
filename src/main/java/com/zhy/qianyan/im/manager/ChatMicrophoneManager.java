/*
 * Holds, as a process-wide singleton, the state of one voice-chat room on the Rong RTC engine.
 * That state is the current target id, the joined room and its local user, a per-target boolean
 * map, and UI flags for minimize, sound-off, audio mode and group name. joinRoom quits any room
 * already held before joining the new target. closeMicrophone unpublishes the local audio when the
 * target's map flag is set, then quits and clears the target id. As a room events listener, it
 * subscribes to remote streams as they are published unless sound is off, and setEventListener
 * must be called after a successful join for that to happen.
 */
package com.zhy.qianyan.im.manager;

import android.content.Context;

import cn.rongcloud.rtc.RTCErrorCode;
import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.callback.JoinRoomUICallBack;
import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.events.RongRTCEventsListener;
import cn.rongcloud.rtc.room.RongRTCRoom;
import cn.rongcloud.rtc.stream.remote.RongRTCAVInputStream;
import cn.rongcloud.rtc.user.RongRTCLocalUser;
import cn.rongcloud.rtc.user.RongRTCRemoteUser;

import com.zhy.qianyan.im.listener.RtcResultCallback;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;

import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatMicrophoneManager implements RongRTCEventsListener {

    private int audioMode;                               //扬声器/听筒
    private String groupName;                            //群名称
    /**
     * Comes from the first getInstance call and is used for toasts; contexts passed to later
     * getInstance calls are ignored.
     */
    private Context mContext;
    /**
     * Null or empty when no room is held. It is set before a join and reset to "" by quitRoom, and
     * StringUtils.isEmpty on it decides whether a room must be left first.
     */
    private String mTargetId;                                 //当前会话ID
    private RongRTCRoom mRongRTCRoom;
    private RongRTCLocalUser mLocalUser;
    private static ChatMicrophoneManager mManager;          //当前实例
    private RtcClient rtcClient;
    private boolean isSoundOff;                  //喇叭声音开关
    /**
     * Per-target flag read through isAtMsk. Every quit path writes false for the target being
     * left, and a target that was never stored reads as false.
     */
    private Map<String, Boolean> map = new HashMap<>();
    private boolean isMinimize;                          //麦克风是否最小化
    /**
     * Serialises only enableRoomChatVoice; the other methods touch the same fields without taking
     * it.
     */
    private final Object roomLock = new Object();

    private ChatMicrophoneManager(Context context) {
        this.mContext = context;
        this.rtcClient = RtcClient.Companion.get();
    }

    /**
     * Builds the instance lazily on first use. The inner null check stops two threads that both
     * passed the outer check from creating two managers.
     */
    public static ChatMicrophoneManager getInstance(Context context) {
        if (mManager == null) {
            synchronized (ChatMicrophoneManager.class) {
                if (mManager == null) {
                    mManager = new ChatMicrophoneManager(context);
                }
            }
        }
        return mManager;
    }

    public void setMinimize(boolean minimize) {
        this.isMinimize = minimize;
    }

    public boolean isMinimize() {
        return this.isMinimize;
    }

    /**
     * Only boolean values are ever stored, so the unboxing never meets null; an absent key gives
     * false.
     */
    public boolean isAtMsk(String targetId) {
        if (map.containsKey(targetId)) {
            return map.get(targetId);
        }
        return false;
    }

    public void setIsAtMsk(boolean isAtMsk, String targetId) {
        map.put(targetId, isAtMsk);
    }

    public String getTargetId() {
        return mTargetId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
    }

    public int getAudioMode() {
        return this.audioMode;
    }

    public void setSoundOff(boolean on) {
        this.isSoundOff = on;
    }

    public boolean getSoundIsOff() {
        return isSoundOff;
    }

    /**
     * Switches rooms. If a target is already held, the RxBus event 3013 is posted and the old room
     * is quit. The new join then proceeds whether or not that quit succeeded. Rejoining the same
     * target also quits first, and only the toast is skipped. For example, holding "A" and calling
     * joinRoom("B") toasts, quits A, sets the target to B, removes the listener from A's room
     * object, and joins B.
     */
    public void joinRoom(final String targetId, final JoinRoomUICallBack callBack) {
        if (!StringUtils.isEmpty(mTargetId)) {
            if (!mTargetId.equals(targetId)) {
                //提示当前聊天室关闭，进入新的聊天室
                ToastUtil.showLong(mContext, "您已进入新的聊天室，上一个聊天室已关闭");
            }
            RxBus.getDefault().post(new RxBusEvent(3013));
            RongRTCEngine.getInstance().quitRoom(mTargetId, new RongRTCResultUICallBack() {
                @Override
                public void onUiSuccess() {
                    // The old target's flag must be cleared before mTargetId is overwritten,
                    // because the put uses mTargetId as its key.
                    map.put(mTargetId, false);
                    mTargetId = targetId;
                    removeListener();
                    joinRoom(callBack);
                }

                @Override
                public void onUiFailed(RTCErrorCode errorCode) {
                    ToastUtil.showDevToast(mContext, "喊麦功能断开失败:" + errorCode.gerReason());
                    mTargetId = targetId;
                    removeListener();
                    joinRoom(callBack);
                }
            });
        } else {
            mTargetId = targetId;
            joinRoom(callBack);
        }
    }

    /**
     * Joins mTargetId. The room and its local user are stored before the caller's callback runs,
     * so the callback can already use setEventListener, subscribeAll or getRongRTCRoom. When the
     * join fails with code 40005, the room is quit and the join is tried again; each new failure
     * with that code repeats the cycle.
     */
    private void joinRoom(final JoinRoomUICallBack callBack) {
        try {
            RongRTCEngine.getInstance().joinRoom(mTargetId, new JoinRoomUICallBack() {
                @Override
                protected void onUiSuccess(RongRTCRoom rongRTCRoom) {
                    mRongRTCRoom = rongRTCRoom;
                    mLocalUser = mRongRTCRoom.getLocalUser();
                    callBack.onSuccess(rongRTCRoom);
                }

                @Override
                protected void onUiFailed(final RTCErrorCode errorCode) {
                    if (errorCode.getValue() == 40005) {
                        //退出房间
                        RongRTCEngine.getInstance().quitRoom(mTargetId, new RongRTCResultUICallBack() {
                            @Override
                            public void onUiSuccess() {
                                map.put(mTargetId, false);
                                removeListener();
                                joinRoom(callBack);
                            }

                            @Override
                            public void onUiFailed(RTCErrorCode errorCode) {
                                callBack.onFailed(errorCode);
                            }
                        });
                    } else {
                        callBack.onFailed(errorCode);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A synchronous exception from the engine is reported to the caller as
            // RongRTCCodeJoinPermissionDeny.
            callBack.onFailed(RTCErrorCode.RongRTCCodeJoinPermissionDeny);
        }
    }

    public void closeMicrophone() {
        closeMicrophone(null);
    }

    /**
     * Always posts RxBus event 3013 first. With no target, the call succeeds at once. If the
     * target's flag is false, the room is quit directly with no unpublish and isMinimize is left
     * unchanged. Otherwise the flag and isMinimize are cleared, the default audio stream is
     * unpublished, and the room is quit whatever the unpublish result.
     */
    public void closeMicrophone(final RongRTCResultUICallBack callBack) {
        RxBus.getDefault().post(new RxBusEvent(3013));
        if (StringUtils.isEmpty(mTargetId)) {
            if (callBack != null) {
                callBack.onUiSuccess();
            }
            return;
        } else {
            if (!isAtMsk(mTargetId)) {
                quitRoom(callBack);
                return;
            }
            map.put(mTargetId, false);
        }
        isMinimize = false;
        if (mLocalUser != null) {
            //取消发布音频
            mLocalUser.unPublishAVStream(mLocalUser.getDefaultAudioStream(), new RongRTCResultUICallBack() {
                @Override
                public void onUiSuccess() {
                    quitRoom(callBack);
                }

                @Override
                public void onUiFailed(RTCErrorCode errorCode) {
                    quitRoom(callBack);
                }
            });
        } else {
            quitRoom(callBack);
        }
    }

    /**
     * Success and failure both clear the flag and reset the target to "", so afterwards the
     * manager counts as out of the room even if the engine's quit failed. On failure a developer
     * toast is shown and the error code is passed to the callback.
     */
    private void quitRoom(final RongRTCResultUICallBack callBack) {
        RongRTCEngine.getInstance().quitRoom(mTargetId, new RongRTCResultUICallBack() {
            @Override
            public void onUiSuccess() {
                map.put(mTargetId, false);
                mTargetId = "";
                if (callBack != null) {
                    callBack.onUiSuccess();
                }
            }

            @Override
            public void onUiFailed(RTCErrorCode errorCode) {
                map.put(mTargetId, false);
                mTargetId = "";
                ToastUtil.showDevToast(mContext, "喊麦功能断开失败:" + errorCode.gerReason());
                if (callBack != null) {
                    callBack.onUiFailed(errorCode);
                }
            }
        });
    }


    @Override
    public void onRemoteUserPublishResource(final RongRTCRemoteUser remoteUser, List<RongRTCAVInputStream> list) {
        alertRemotePublished(remoteUser);
    }

    @Override
    public void onUserLeft(RongRTCRemoteUser rongRTCRemoteUser) {

    }

    @Override
    public void onUserJoined(RongRTCRemoteUser rongRTCRemoteUser) {

    }

    @Override
    public void onRemoteUserUnPublishResource(RongRTCRemoteUser remoteUser, List<RongRTCAVInputStream> list) {

    }

    @Override
    public void onUserOffline(RongRTCRemoteUser rongRTCRemoteUser) {

    }

    @Override
    public void onLeaveRoom() {

    }

    @Override
    public void onReceiveMessage(Message message) {

    }

    @Override
    public void onVideoTrackAdd(String s, String s1) {

    }

    @Override
    public void onFirstFrameDraw(String s, String s1) {

    }

    @Override
    public void onRemoteUserVideoStreamEnabled(RongRTCRemoteUser rongRTCRemoteUser, RongRTCAVInputStream rongRTCAVInputStream, boolean b) {

    }

    @Override
    public void onRemoteUserAudioStreamMute(RongRTCRemoteUser rongRTCRemoteUser, RongRTCAVInputStream rongRTCAVInputStream, boolean b) {

    }

    /**
     * 订阅其他人的资源
     *
     * @param remoteUser remoteUser
     */
    private void alertRemotePublished(RongRTCRemoteUser remoteUser) {
        if (isSoundOff) {
            return;
        }
        //订阅
        remoteUser.subscribeAvStream(remoteUser.getRemoteAVStreams(), new RongRTCResultUICallBack() {
            @Override
            public void onUiSuccess() {
            }

            @Override
            public void onUiFailed(RTCErrorCode errorCode) {
            }
        });
    }

    /**
     * 订阅远端资源
     */
    public void subscribeAll() {
        // Subscribes to the users already in the room, for example after sound is turned back on,
        // since streams published while sound was off were never subscribed. Before a successful
        // join the room is null and nothing happens.
        if (isSoundOff) {
            return;
        }
        if (mRongRTCRoom != null) {
            for (final RongRTCRemoteUser remoteUser : mRongRTCRoom.getRemoteUsers().values()) {
                remoteUser.subscribeAvStream(remoteUser.getRemoteAVStreams(), new RongRTCResultUICallBack() {
                    @Override
                    public void onUiSuccess() {
                    }

                    @Override
                    public void onUiFailed(RTCErrorCode errorCode) {
                    }
                });
            }
        }
    }

    /**
     * 添加通话监听
     */
    public void setEventListener() {
        // Does nothing until a join has stored a room, so it must follow a successful joinRoom to
        // receive publish events.
        if (mRongRTCRoom != null) {
            mRongRTCRoom.registerEventsListener(this);
        }
    }

    /**
     * 移除通话监听
     */
    private void removeListener() {
        // Called only on the rejoin paths of joinRoom; closeMicrophone does not unregister.
        if (mRongRTCRoom != null) {
            mRongRTCRoom.unRegisterEventsListener(this);
        }
    }

    public RongRTCRoom getRongRTCRoom() {
        return mRongRTCRoom;
    }

    /**
     * True mutes incoming room audio and false receives it again; both results are ignored. The
     * lock keeps a mute and an unmute from interleaving, and a missing room makes the call a
     * no-op.
     */
    public void enableRoomChatVoice(boolean enableMute) {
        synchronized (roomLock) {
            if (mRongRTCRoom == null) return;
            if (enableMute) {
                //禁止接听
                rtcClient.muteRoomVoice(mRongRTCRoom, new RtcResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean obj) {
                    }

                    @Override
                    public void onFail(int errorCode) {
                    }
                });
            } else {
                //允许接听
                rtcClient.receiveRoomVoice(mRongRTCRoom, new RtcResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean obj) {
                    }

                    @Override
                    public void onFail(int errorCode) {
                    }
                });
            }
        }
    }
}
