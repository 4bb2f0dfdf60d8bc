/*
 * Mutes local audio and records the group id in AudioPolicy, then joins that channel. Join errors
 * are only printed.
 */
package app.mc

import rtc.AudioPolicy
import app.chat.RtcManager
import com.netease.lava.nertc.sdk.NERtcEx

internal suspend fun joinChannel(panel: MCPanel, token: String?) {
    val channelName = panel.container.groupId
    val userId = panel.userId

    //关闭本地音频
    RtcManager.enableLocalAudio2(false)
    //设置频道
    AudioPolicy.channelId = channelName
    try {
        // toLong throws on a non-numeric userId, and the catch below absorbs it.
        NERtcEx.getInstance().joinChannel(token, channelName, userId.toLong())
    } catch (t: Exception) {
        t.printStackTrace()
    }
}
