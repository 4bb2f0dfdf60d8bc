package com.zhy.qianyan.im.util

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.im.helper.DisplayNameHelper

/**
 * The tip that stands in a chat where a message was revoked: "你" for the current user, else the
 * revoker's name (in a team, as the team shows it).
 */
object MessageRevokeTip {
    fun getRevokeTipContent(message: IMMessage, revokeAccount: String): String {
        val name = if (message.sessionType == SessionTypeEnum.Team)
            DisplayNameHelper.getTeamMemberDisplayName(message.sessionId, revokeAccount)
        else DisplayNameHelper.getTeamMemberDisplayNameOnlyNickname(revokeAccount)
        return name + "撤回了一条消息"
    }
}
