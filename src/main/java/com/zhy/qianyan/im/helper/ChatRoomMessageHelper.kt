/*
 * Turns a chat room notification into a line of text. Member join and leave list the target
 * accounts' nicknames, and an info update gives a fixed line. Any other type is logged as JSON and
 * falls back to the attachment's toString().
 */
package com.zhy.qianyan.im.helper

import com.alibaba.fastjson.JSONObject
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.zhy.qianyan.utils.LogUtil

object ChatRoomMessageHelper {

    private val TAG: String by lazy {
        ChatRoomMessageHelper::class.java.simpleName
    }

    fun getNotificationTip(
        attachment: ChatRoomNotificationAttachment,
        html: Boolean = true
    ): String {
        when (attachment.type) {
            NotificationType.ChatRoomMemberIn -> {
                // Passing true selects plain nicknames, so the current user appears by nickname
                // rather than as "你".
                return DisplayNameHelper.buildMemberListString(attachment.targets, true) + "进入了聊天室"
            }
            NotificationType.ChatRoomMemberExit -> {
                return DisplayNameHelper.buildMemberListString(attachment.targets, true) + "离开了聊天室"
            }
            NotificationType.ChatRoomInfoUpdated -> {
                return "同城聊天室信息已更新"
            }
            else -> {
                LogUtil.d(TAG, "[getNotificationTip]:" + JSONObject.toJSON(attachment))
            }
        }
        return attachment.toString()
    }
}
