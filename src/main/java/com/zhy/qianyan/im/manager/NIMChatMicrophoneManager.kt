/*
 * Keeps one process-wide voice room tied to a chat room tid, on top of the NIM AVChat SDK. The
 * public joinRoom leaves any previous room and then goes through createRoom to the private
 * joinRoom, while closeMicrophone goes through quitRoom. lastTargetId is the shared state: it is
 * set only after a join succeeds and cleared by every leave outcome. The state observer is
 * registered before each join attempt and unregistered when a join fails or the room is quit.
 * While a room is held, it updates mic-seat data and notifies the UI through RxBus.
 */
package com.zhy.qianyan.im.manager

import com.netease.nimlib.sdk.avchat.AVChatCallback
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo
import com.netease.nimlib.sdk.avchat.model.AVChatData
import com.netease.nimlib.sdk.avchat.model.AVChatParameters
import com.zhy.qianyan.im.extension.UserMicrophoneMessage
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.helper.MicSeatCache
import com.zhy.qianyan.im.helper.NIMClientMsgEx
import com.zhy.qianyan.im.listener.NIMAVChatStateCallback
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent

object NIMChatMicrophoneManager {

    /**
     * Computed lazily from the object's class name and used only as the log tag.
     */
    private val TAG by lazy { javaClass.simpleName }

    var title = ""

    /**
     * Defaults to 3 and is put back to 3 by reset. onUserJoined sends it with the microphone
     * message.
     */
    var userType = 3

    /**
     * An empty value means no room is held. The public joinRoom compares against it to detect a
     * rejoin of the same room.
     */
    var lastTargetId = ""

    /**
     * onUserJoined reads this to decide whether to announce the user on the mic. reset clears it
     * on every join or close.
     */
    var isAtMsk = false

    /**
     * Blocks a second private joinRoom while a join2 request is still pending. Every join callback
     * clears it.
     */
    var isJoinRooming = false

    //region 音视频聊天状态的回调。
    private val avChatStateObserver : NIMAVChatStateCallback = object : NIMAVChatStateCallback() {

        //region 服务器发送连结回调。
        override fun onJoinedChannel(code: Int, audioFile: String?, videoFile: String?, elapsed: Int) {
            LogUtil.d(TAG, "[onJoinedChannel] 服务器连接回调 code:$code 耗时:$elapsed")
        }
        //endregion

        //region 用户进入通道。
        override fun onUserJoined(account: String?) {
            LogUtil.d(TAG, "[onUserJoined] 用户加入频道 account:$account lastTargetId:$lastTargetId isAtMsk:$isAtMsk isMinimize:${NIMRtcClient.isMinimize}")
            //region 当前在聊天室中
            if (lastTargetId.isNotEmpty()) {
                // Runs on every remote join, so a user who arrives later also follows the current
                // mute setting.
                NIMRtcClient.muteAllRemoteAudio(NIMRtcClient.isMute)
                //region 在麦上时 最小化则发送上麦消息 否则通知界面
                if (isAtMsk) {
                    if (NIMRtcClient.isMinimize) {
                        // When minimized, the message goes to the chat room instead of posting
                        // event 3023 to the screen.
                        NIMClientMsgEx.sendUserMicrophoneMessage(lastTargetId, 0, userType)
                    } else {
                        RxBus.getDefault().post(RxBusEvent(3023))
                    }
                }
                //endregion
            }
            //endregion

        }
        //endregion

        //region 用户离开通道。
        override fun onUserLeave(account: String?, event: Int) {
            LogUtil.d(TAG, "[onUserLeave] 用户离开频道 account:$account event:$event lastTargetId:$lastTargetId ")

            // A null account is ignored, so neither the seat cache nor the UI is touched.
            account?.let { accId ->
                //region 当前在聊天室中
                if (lastTargetId.isNotEmpty()) {
                    //region 更新用户麦位信息。
                    MicSeatCache.insertOrUpdateMicSeatUser(lastTargetId, accId, false)
                    //endregion

                    //region 聊天室未最小化时通知界面.
                    if (!NIMRtcClient.isMinimize) {
                        // Built only for the visible UI. The group id is looked up from the room's
                        // tid.
                        val message = UserMicrophoneMessage()
                        message.userId = accId
                        message.groupId = IMUserAndTeamCache.getGroupIdByTid(lastTargetId)
                        message.status = 1
                        RxBus.getDefault().post(RxBusEvent(3022, message))
                    }
                    //endregion
                }
                //endregion
            }
        }
        //endregion

        override fun onDisconnectServer(code: Int) {
            LogUtil.d(TAG, "[onDisconnectServer] 从服务器断开连接 code:$code")
        }

        //region 退出频道
        override fun onLeaveChannel() {
            LogUtil.d(TAG, "[onLeaveChannel] 退出频道 ")
        }
        //endregion

        override fun onAudioDeviceChanged(device: Int, availables: MutableSet<Int>?, isFirstConnect: Boolean) {
            LogUtil.d(TAG, "[onAudioDeviceChanged] 音频设备变化 device:$device")
        }
    }
    //endregion

    //region 加入音视频房间
    /**
     * @param targetId 聊天室的tid
     * @param onLogoutLastSuccess 退出上一个聊天室成功
     * @param onLogoutLastFailed 退出上一个聊天室失败
     * @param onSuccess 加入聊天室成功
     * @param onFailed 加入聊天室失败
     */
    fun joinRoom(targetId : String, onLogoutLastSuccess : () -> Unit, onLogoutLastFailed : (String) -> Unit, onSuccess: () -> Unit, onFailed: () -> Unit) {
        LogUtil.d(TAG, "[joinRoom] 加入音视频房间 新的聊天室:$targetId 旧聊天室:$lastTargetId")
        //region 还在频道中。
        if (lastTargetId.isNotEmpty()) {
            //region 就是该聊天室 挂起后重新进入房间
            if (this.lastTargetId == targetId) {
                // Reached when the same room is resumed. No leave or RTC work happens, and
                // onSuccess fires at once.
                LogUtil.d(TAG, "[joinRoom] 挂起后重新进入房间")
                onSuccess.invoke()
                return
            }
            //endregion

            //region 不在该聊天室 先退出上一个聊天室 退出成功   创建当前房间并加入

            reset()
            //通知聊天室的数据清空
            RxBus.getDefault().post(RxBusEvent(3013))

            // reset and event 3013 run before the leave request is sent. lastTargetId still holds
            // the old room here, so leaveRoom2 targets it.
            AVChatManager.getInstance().leaveRoom2(lastTargetId, object : AVChatCallback<Void> {
                override fun onSuccess(p0: Void?) {
                    LogUtil.d(TAG, "[joinRoom] 退出上一个聊天室成功")
                    // Cleared before the new room is created. Only a successful join sets it
                    // again.
                    lastTargetId = ""
                    onLogoutLastSuccess.invoke()
                    createRoom(targetId, onSuccess, onFailed)
                }

                override fun onFailed(p0: Int) {
                    // If leaving fails, the new room is not tried. lastTargetId is still cleared,
                    // so the next call takes the no-room branch.
                    lastTargetId = ""
                    onLogoutLastFailed.invoke("喊麦功能断开失败:$p0")
                    LogUtil.d(TAG, "[joinRoom] 退出上一个聊天室失败:$p0")
                    onFailed.invoke()
                }

                override fun onException(p0: Throwable?) {
                    lastTargetId = ""
                    onLogoutLastFailed.invoke("喊麦功能断开失败:$p0")
                    LogUtil.d(TAG, "[joinRoom] 退出上一个聊天室异常:$p0")

                    onFailed.invoke()
                }
            })
            //endregion

        }
        else {
            // No room is held, so only local state is reset before the room is created. Event 3013
            // is not posted on this path.
            reset()
            //region 不在频道中。
            createRoom(targetId, onSuccess, onFailed)
            //endregion
        }

        //endregion
    }
    //endregion

    //region 关闭麦克风
    fun closeMicrophone(onSuccess: () -> Unit = {}, onFailed: () -> Unit = {}) {
        LogUtil.d(TAG, "[closeMicrophone] 关闭麦克风 当前房间:$lastTargetId")
        //region 离开房间
        MicSeatCache.clear(lastTargetId)
        // The seat cache is cleared with the room id before reset runs. Event 3013 is posted
        // whether or not a room is held.
        reset()
        RxBus.getDefault().post(RxBusEvent(3013))
        // Nothing to leave, so success is reported without calling the SDK.
        if (lastTargetId.isEmpty()) {
            onSuccess.invoke()
        } else {
            quitRoom(onSuccess, onFailed)
        }
        //endregion
    }
    //endregion

    /**
     * 是否注册音视频聊天室的监听。
     */
    fun registerAVChatStateObservers(register: Boolean) {
        // Called with true before each join attempt. Called with false when a join fails or when
        // quitRoom completes in any way.
        AVChatManager.getInstance().observeAVChatState(avChatStateObserver, register)
    }

    /**
     * Restores only the per-session UI values. lastTargetId and isJoinRooming are left to the join
     * and leave callbacks.
     */
    private fun reset() {
        isAtMsk = false
        title = ""
        userType = 3
    }

    //region 创建聊天室
    /**
     * 创建语音房间 并加入语音。
     */
    private fun createRoom(roomName: String, onSuccess: () -> Unit, onFailed: () -> Unit) {
        LogUtil.d(TAG, "[createRoom] 准备创建房间:$roomName")
        // The second argument is an empty string. On success the flow continues into the private
        // joinRoom with the same callbacks.
        AVChatManager.getInstance().createRoom(roomName, "", object : AVChatCallback<AVChatChannelInfo> {

            override fun onSuccess(p0: AVChatChannelInfo?) {
                LogUtil.d(TAG, "[createRoom] 创建房间成功:$roomName")
                joinRoom(roomName, onSuccess, onFailed)
            }

            override fun onFailed(p0: Int) {
                LogUtil.d(TAG, "[createRoom] 创建房间失败:$p0")
                if (p0 == 417) {
                    //已经存在该房间 加入该房间即可
                    joinRoom(roomName, onSuccess, onFailed)
                }
                else {
                    // Any code other than 417 ends the attempt without joining.
                    onFailed.invoke()
                }

            }

            override fun onException(p0: Throwable?) {
                LogUtil.d(TAG, "[createRoom] 创建房间异常:$p0")
                onFailed.invoke()
            }
        })
    }
    //endregion

    //region 加入音视频房间。
    private fun joinRoom(roomName: String, onSuccess: () -> Unit, onFailed: () -> Unit) {
        LogUtil.d(TAG, "[joinRoom] 准备加入房间:$roomName")
        // This return calls neither callback, so a caller's onSuccess or onFailed never fires for
        // the duplicate request.
        if (isJoinRooming) {
            LogUtil.d(TAG, "[joinRoom] 准备加入房间:$roomName 正在加入房间中")
            return
        }

        // Registering before join2 lets onUserJoined events during the join be seen.
        registerAVChatStateObservers(true)

        isJoinRooming = true

        // Turns RTC on, sets the multi-user role parameter to 1 and turns on the speaker before
        // joining the room in audio mode.
        AVChatManager.getInstance().apply {
            //打开rtc模块
            enableRtc()
            //多人通话模式下的用户角色
            setParameter(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 1)

            //开启扬声器
            setSpeaker(true)

            joinRoom2(roomName, AVChatType.AUDIO, object : AVChatCallback<AVChatData> {
                override fun onSuccess(data: AVChatData) {
                    LogUtil.d(TAG, "[joinRoom] 加入房间成功:${data.chatId}")
                    // This is the only place where lastTargetId gets a room id.
                    lastTargetId = roomName
                    isJoinRooming = false
                    onSuccess.invoke()
                }

                override fun onFailed(i: Int) {
                    LogUtil.d(TAG, "[joinRoom] 加入房间失败:$i")
                    isJoinRooming = false
                    // Undoes what this method set up, the observer and RTC, so a failed join
                    // leaves no RTC session open.
                    registerAVChatStateObservers(false)
                    disableRtc()
                    onFailed.invoke()
                }

                override fun onException(e: Throwable?) {
                    LogUtil.d(TAG, "[joinRoom] 加入房间异常:$e")
                    isJoinRooming = false
                    registerAVChatStateObservers(false)
                    disableRtc()
                    onFailed.invoke()
                }
            })
        }
    }
    //endregion

    //region 退出聊天室
    /**
     * 退出聊天室
     * 退出聊天室 需要关闭rtc
     */
    private fun quitRoom(onSuccess: () -> Unit = {}, onFailed: () -> Unit = {}) {
        // The callbacks log lastTargetId before clearing it. All three outcomes clear it and
        // unregister the observer.
        AVChatManager.getInstance().leaveRoom2(lastTargetId, object : AVChatCallback<Void> {

            override fun onSuccess(p0: Void?) {
                LogUtil.d(TAG, "[quitRoom] 退出聊天室成功:$lastTargetId")
                lastTargetId = ""
                registerAVChatStateObservers(false)
                onSuccess()
            }

            override fun onFailed(p0: Int) {
                LogUtil.d(TAG, "[quitRoom] 退出聊天室失败:$lastTargetId $p0")
                lastTargetId = ""
                registerAVChatStateObservers(false)
                onFailed()
            }

            override fun onException(p0: Throwable?) {
                LogUtil.d(TAG, "[quitRoom] 退出聊天室异常:$lastTargetId $p0")
                lastTargetId = ""
                registerAVChatStateObservers(false)
                onFailed()
            }
        })

        // Runs right after the leave request is sent, without waiting for its callback.
        AVChatManager.getInstance().disableRtc()
    }
    //endregion

}
