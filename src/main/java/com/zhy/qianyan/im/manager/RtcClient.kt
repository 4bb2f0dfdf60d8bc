/*
 * Keeps one RtcClient, created on the first get() call, that holds a minimize flag and a
 * logged-out flag and wraps RongRTC room and capture calls. receiveRoomVoice and muteRoomVoice
 * collect every stream published by each remote user in a room. They then subscribe to those
 * streams or unsubscribe from them, and report the outcome through an optional RtcResultCallback.
 * setLocalMicEnable mutes or unmutes the local microphone through the RongRTCCapture singleton.
 */
package com.zhy.qianyan.im.manager

import cn.rongcloud.rtc.RTCErrorCode
import cn.rongcloud.rtc.callback.RongRTCResultUICallBack
import cn.rongcloud.rtc.room.RongRTCRoom
import cn.rongcloud.rtc.stream.local.RongRTCCapture
import cn.rongcloud.rtc.stream.remote.RongRTCAVInputStream
import cn.rongcloud.rtc.user.RongRTCRemoteUser

import com.zhy.qianyan.im.listener.RtcResultCallback
import com.zhy.qianyan.im.util.RtcErrorCode

/**
 * The private constructor means instances come only from get().
 */
class RtcClient private constructor() {

    /**
     * 是否最小化
     */
    var isMinimize = false

    /**
     * 是否已经退出登录
     */
    private var isLogout = false

    fun setIsLogout(isLogout: Boolean) {
        this.isLogout = isLogout
    }

    fun isLogout(): Boolean {
        return isLogout
    }

    /**
     * 接收当前房间内所有人音频流
     */
    fun receiveRoomVoice(rtcRoom: RongRTCRoom, callBack: RtcResultCallback<Boolean>?) {
        //获取房间内所有用户
        val remoteUsers: Map<String, RongRTCRemoteUser> = rtcRoom.remoteUsers
        //遍历获取所有已发布音视频流信息
        val audioStreamList: MutableList<RongRTCAVInputStream> = ArrayList()
        // The user id keys are ignored, and users whose stream list is null or empty add nothing.
        remoteUsers.forEach { (_, remoteUser) ->
            val remoteAVStreams: List<RongRTCAVInputStream>? = remoteUser.remoteAVStreams
            if (!remoteAVStreams.isNullOrEmpty()) {
                audioStreamList.addAll(remoteAVStreams)
            }
        }

        // With no published streams the SDK call is skipped and success(true) is reported, so an
        // empty room is not treated as an error.
        if (audioStreamList.size > 0) {
            //订阅音频流
            rtcRoom.subscribeAvStream(audioStreamList, object : RongRTCResultUICallBack() {
                override fun onUiSuccess() {
                    callBack?.onSuccess(true)
                }

                override fun onUiFailed(rtcErrorCode: RTCErrorCode) {
                    // The SDK's RTCErrorCode is dropped, and callers only ever receive
                    // RtcErrorCode.RTC_ERROR.code.
                    callBack?.onFail(RtcErrorCode.RTC_ERROR.code)
                }
            })
        } else {
            callBack?.onSuccess(true)
        }
    }

    /**
     * 静音房间内所有用户音频流
     */
    fun muteRoomVoice(rtcRoom: RongRTCRoom, callBack: RtcResultCallback<Boolean>?) {
        //获取房间内所有用户
        val remoteUsers: Map<String, RongRTCRemoteUser> = rtcRoom.remoteUsers
        //遍历获取所有已发布音视频流信息
        val audioStreamList: MutableList<RongRTCAVInputStream> = ArrayList()
        // This gathers streams the same way as receiveRoomVoice, and an empty list adds nothing.
        remoteUsers.values.forEach { remoteUser ->
            remoteUser.remoteAVStreams?.let { audioStreamList.addAll(it) }
        }

        // Nothing to unsubscribe still reports success(true).
        if (audioStreamList.size > 0) {
            //取消订阅音频流
            rtcRoom.unSubscribeAVStream(audioStreamList, object : RongRTCResultUICallBack() {
                override fun onUiSuccess() {
                    callBack?.onSuccess(true)
                }

                override fun onUiFailed(rtcErrorCode: RTCErrorCode) {
                    callBack?.onFail(RtcErrorCode.RTC_ERROR.code)
                }
            })
        } else {
            callBack?.onSuccess(true)
        }
    }

    fun setLocalMicEnable(enable: Boolean) {
        // The flag is inverted because the SDK takes a mute state, so enable=true becomes
        // muteMicrophone(false).
        RongRTCCapture.getInstance().muteMicrophone(!enable)
    }

    companion object {
        private var instance: RtcClient? = null
        @Synchronized
        fun get(): RtcClient {
            if (instance == null) {
                instance = RtcClient()
            }
            // This is non-null here because it was assigned under the same lock just above.
            return instance!!
        }
    }
}
