/*
 * Keeps call display and mute flags (minimized, logged out, muted) in a singleton and forwards
 * audio mute requests to AVChatManager. No code here changes those flags.
 */
package com.zhy.qianyan.im.manager

import com.netease.nimlib.sdk.avchat.AVChatManager

/**
 * 网易云信 RTC
 */
object NIMRtcClient {

    private val TAG: String by lazy { javaClass.simpleName }

    /**
     * 是否以小窗口形式展示
     */
    var isMinimize = false

    /**
     * 是否已登出
     */
    var isLogout = false

    /**
     *
     * 是否静音
     */
    var isMute = false

    /**
     * 静音或者取消静音所有远端音频
     * @param muted 是否静音
     */
    fun muteAllRemoteAudio(muted: Boolean) {
        AVChatManager.getInstance().muteAllRemoteAudio(muted)
    }

    /**
     * 设置是否静音本地发言
     */
    fun muteLocalAudio(muted: Boolean) {
        AVChatManager.getInstance().muteLocalAudio(muted)
    }

}
