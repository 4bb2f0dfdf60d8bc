/*
 * Builds the short display text for IM messages: a stored message's content looked up by uuid, a
 * label or tip sentence for custom attachments, and a sentence for team notifications. Tips that
 * depend on the viewer compare the current user's id from UserInfo with the ids in the message.
 * IMUserAndTeamCache supplies remark names and maps a tid to a group id, and ChatUtil.isClub
 * switches wording between club and ordinary group. When html is true, names are wrapped in quoted
 * colored font markup by toHtml. formatAit rewrites "{at id=…,name=…}" markers into "@name".
 */
package com.zhy.qianyan.im.helper

import android.text.TextUtils

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.team.constant.TeamAllMuteModeEnum
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment
import com.netease.nimlib.sdk.team.model.MuteMemberAttachment
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.bean.NIMUserInfo
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.im.extension.CashRedPicketTipsMessage
import com.zhy.qianyan.im.extension.CustomAttachment
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.GetClubNewTitleMessage
import com.zhy.qianyan.im.extension.GiftRedPacketTipsMessage
import com.zhy.qianyan.im.extension.MicrophoneStatusMessage
import com.zhy.qianyan.im.extension.RemoveMicrophoneMessage
import com.zhy.qianyan.im.extension.TopicPkTipMessage
import com.zhy.qianyan.im.extension.VipRedPacketTipsMessage
import com.zhy.qianyan.im.repository.bean.ClubTitleBean

object MessageHelper {
    /**
     * 获取会话列表消息描述
     */
    fun getTipMsgDesc(recentMessageId: String): String {
        // The SDK query takes a list of uuids, so the single id is wrapped in one. Only the first
        // returned message's content is used, and a null or empty result falls back to the generic
        // notice label.
        val uuids: MutableList<String> = ArrayList()
        uuids.add(recentMessageId)
        val msgIds: List<IMMessage>? =
            NIMClient.getService(MsgService::class.java).queryMessageListByUuidBlock(uuids)
        return if (msgIds != null && msgIds.isNotEmpty()) {
            val msg: String = msgIds[0].content
            msg
        } else "[通知提醒]"
    }

    fun getCustomMsgDesc(
        sessionId: String,
        sessionTypeEnum: SessionTypeEnum,
        attachment: CustomAttachment
    ): String {
        // Matches the tip string of the attachment's type against each known type's tip, so the
        // casts in the matching branches rely on the attachment's class agreeing with its type.
        // Unmatched types give an empty string. sessionId is used only by the club-title branch,
        // where it is treated as a tid.
        return when (attachment.type.tip) {
            CustomAttachmentType.FineGoods.tip -> "[浅言-好物]"
            CustomAttachmentType.GiftRedPacket.tip -> "[浅言-礼物红包]"
            CustomAttachmentType.GiftRedPacketTipsMessage.tip -> getGiftRedPacketTip(attachment as GiftRedPacketTipsMessage)
            CustomAttachmentType.GameDicePlayMessage.tip, CustomAttachmentType.GameDiceSponsorMessage.tip -> "[浅言-掷骰子]"
            CustomAttachmentType.MicrophoneStatusMessage.tip -> getMicrophoneStatusTip(attachment as MicrophoneStatusMessage)
            CustomAttachmentType.CorpusMessage.tip -> "[浅言-文集]"
            CustomAttachmentType.DiaryMessage.tip -> "[浅言-浅记]"
            CustomAttachmentType.EmoticonMessage.tip -> "[浅言-热图]"
            CustomAttachmentType.ScrapMessage.tip -> "[浅言-手账]"
            CustomAttachmentType.TopicMessage.tip -> "[浅言-话题]"
            CustomAttachmentType.RemoveMicrophoneMessage.tip -> getRemoveMicTip(attachment as RemoveMicrophoneMessage)
            CustomAttachmentType.TopicPkMessage.tip -> "[浅言-话题PK]"
            CustomAttachmentType.TopicPkTipMessage.tip -> (attachment as TopicPkTipMessage).tip
            CustomAttachmentType.SendVipRedMessage.tip -> "[浅言-赠送VIP]"
            CustomAttachmentType.OpenVipRedMessage.tip -> getVipRedPacketTip(attachment as VipRedPacketTipsMessage, sessionTypeEnum)
            CustomAttachmentType.InvitationMessage.tip -> "[明星-帖子]"
            // The title comes from ClubTitleCache, keyed by the group id mapped from this tid and
            // by the message's extParam; it falls back to "新头衔" when none is cached.
            CustomAttachmentType.GetClubNewTitleMessage.tip -> "你为社团贡献甜蜜度最积极，获得${getNewClubTitleTip(
                attachment as GetClubNewTitleMessage,
                IMUserAndTeamCache.getGroupIdByTid(sessionId)
            )}头衔"
            CustomAttachmentType.SendCashRedMessage.tip -> "[浅言-现金红包]"
            CustomAttachmentType.OpenCashRedMessage.tip -> getCashRedPacketTip(attachment as CashRedPicketTipsMessage, sessionTypeEnum)
            else -> ""
        }
    }


    fun getGiftRedPacketTip(message: GiftRedPacketTipsMessage): String {
        var receiveUserName: String = message.receiveUserName
        var senUserName: String = message.sendUserName
        val receiveUserId = message.receiveUserId
        val sendUserId = message.sendUserId
        // Both names start as the ones carried in the message and are replaced by the locally
        // cached remark name only when a cache entry exists and its remark is non-empty.
        val receiveUserInfo: NIMUserInfo? =
            IMUserAndTeamCache.getUserInfo(receiveUserId.toString())
        if (receiveUserInfo != null) {
            //查看是否有备注,没有的话显示名称
            if (!TextUtils.isEmpty(receiveUserInfo.remarkName)) {
                receiveUserName = receiveUserInfo.remarkName
            }
        }
        val sendUserInfo =
            IMUserAndTeamCache.getUserInfo(sendUserId.toString())
        if (sendUserInfo != null) {
            if (!TextUtils.isEmpty(sendUserInfo.remarkName)) {
                senUserName = sendUserInfo.remarkName
            }
        }

        var tip = ""
        val result: String
        // The "red packet is used up" suffix is set only when redStatus is 1 and conversationType
        // is 1, and it is appended only in the self-claim and someone-claimed-yours sentences,
        // never when the viewer is the receiver.
        if (message.redStatus == 1) {
            if (message.conversationType.toInt() == 1) {
                tip = "，你的红包已被领完"
            }
        }

        // Three cases: the sender claimed their own packet; the viewer is the receiver; otherwise
        // the sentence assumes the viewer is the sender. Example: sender 5, receiver 7, viewer 7
        // gives "你领取了{sender name}的红包".
        if (receiveUserId == sendUserId) {
            result = "你领取了自己发的红包$tip"
        } else {
            val userInfo: UserInfo = UserInfo.getUserInfo()
            result = if (userInfo.userId == receiveUserId) {
                "你领取了${senUserName}的红包"
            } else {
                "${receiveUserName}领取了你的红包$tip"
            }
        }
        return result

    }


    fun getRemoveMicTip(message: RemoveMicrophoneMessage): String {
        // The current user's id is converted to a string because message.userId is compared as a
        // string.
        val userInfo: UserInfo = UserInfo.getUserInfo()
        val selfId: String = userInfo.userId.toString()
        val isClub = ChatUtil.isClub(message.groupId)
        return if (isClub) {
            if (message.userId == selfId) "你已被下麦" else message.userName + "已被下麦"
        } else {
            if (message.userId == selfId) "你已被下麦" else message.userName + "已被下麦"
        }
    }

    fun getMicrophoneStatusTip(message: MicrophoneStatusMessage): String {
        // Only an isOpen of exactly "0" gives the "closed" text; any other value gives "opened".
        // The leader is called 社长 in clubs and 群主 otherwise.
        val isClub = ChatUtil.isClub(message.groupId)
        return if (isClub) {
            if ("0" == message.isOpen) "社长关闭喊麦功能" else "社长开启喊麦功能"
        } else {
            if ("0" == message.isOpen) "群主关闭喊麦功能" else "群主开启喊麦功能"
        }
    }

    /**
     * In P2P chats the sender sees sendContent and the other side sees openContent; in any other
     * session type everyone sees the shared content.
     */
    fun getVipRedPacketTip(message: VipRedPacketTipsMessage, sessionTypeEnum: SessionTypeEnum): String {
        var result: String
        if (sessionTypeEnum == SessionTypeEnum.P2P) {
            val sendUserId: Int = message.sendUserId
            val userInfo: UserInfo = UserInfo.getUserInfo()
            result = if (sendUserId == userInfo.userId) {
                message.sendContent
            } else {
                message.openContent
            }
        } else {
            result = message.content
        }
        return result
    }


    /**
     * Chooses the text the same way as the VIP tip: P2P picks sendContent or openContent by
     * comparing the sender with the current user, other sessions use content.
     */
    fun getCashRedPacketTip(message: CashRedPicketTipsMessage, sessionTypeEnum: SessionTypeEnum): String {
        var result: String
        if (sessionTypeEnum == SessionTypeEnum.P2P) {
            val sendUserId: Int = message.sendUserId
            val userInfo: UserInfo = UserInfo.getUserInfo()
            result = if (sendUserId == userInfo.userId) {
                message.sendContent
            } else {
                message.openContent
            }
        } else {
            result = message.content
        }
        return result
    }


    private fun getNewClubTitleTip(
        message: GetClubNewTitleMessage,
        groupId: String
    ): String {
        // Stays "新头衔" when the cache has no title for this group and extParam, or when the cached
        // title is null.
        var result = "新头衔"
        val clubTitle: ClubTitleBean? =
            ClubTitleCache.getClubTitle(groupId, message.extParam.toInt())
        if (clubTitle != null) {
            clubTitle.title?.let { result = it }
        }
        return result
    }


    /**
     * 获取通知提醒内容
     */
    fun getNotificationTip(
        tid: String,
        sessionTypeEnum: SessionTypeEnum,
        fromAccount: String,
        attachment: NotificationAttachment,
        html: Boolean = true
    ): String {
        // Only Team sessions get a detailed sentence; every other session type gets the generic
        // notice label.
        return if (sessionTypeEnum == SessionTypeEnum.Team) {
            getTeamNotificationTip(tid, fromAccount, attachment, html)
        } else {
            "[通知提醒]"
        }
    }

    private fun getTeamNotificationTip(
        tid: String, fromAccount: String, attachment: NotificationAttachment,
        html: Boolean
    ): String {
        var nameInMsg: String
        var tip: String
        val userInfo: UserInfo = UserInfo.getUserInfo()
        val selfId: String = userInfo.userId.toString()
        // The group id mapped from the tid decides club wording: clubs replace 群, 群聊 and 群主 with
        // 聊天室, 聊天室 and 社长.
        val groupId: String = IMUserAndTeamCache.getGroupIdByTid(tid)
        val isClub = ChatUtil.isClub(groupId)

        var shortTeamName = "群"//短群名称
        var teamName = "群聊"//群名称
        var teamLeader = "群主"
        if (isClub) {
            teamName = "聊天室"
            shortTeamName = "聊天室"
            teamLeader = "社长"
        }
        when (attachment.type) {
            NotificationType.LeaveTeam -> {
                nameInMsg = DisplayNameHelper.getDisplayNameOnlyNickname(fromAccount)
                nameInMsg = if (html) toHtml(nameInMsg) else nameInMsg
                tip = nameInMsg + "退出了" + teamName
            }

            NotificationType.KickMember -> {
                val attachment3: MemberChangeAttachment = attachment as MemberChangeAttachment
                // When the current user is among the targets, a personal sentence is shown and the
                // other targets are not listed; otherwise the list is built from the full targets.
                if (attachment3.targets.contains(selfId)) {
                    tip = "您已被" + teamLeader + "移出了" + teamName
                } else {
                    val targetsFilterSelf = attachment3.targets
                    val teamMemberString =
                        DisplayNameHelper.buildMemberListString(targetsFilterSelf)
                    tip =
                        (if (html) toHtml(teamMemberString) else teamMemberString) + "被" + teamLeader + "移出了" + teamName
                }
            }

            NotificationType.InviteMember -> {
                val attachment2: MemberChangeAttachment = attachment as MemberChangeAttachment
                val targetsFilterSelf = attachment2.targets
                val teamMemberString =
                    DisplayNameHelper.buildMemberListString(targetsFilterSelf, true)
                tip = (if (html) toHtml(teamMemberString) else teamMemberString) + "加入了" + teamName
            }

            // Dismissal by someone else names the dismisser by nickname without the html wrapping,
            // whatever html is.
            NotificationType.DismissTeam -> tip = if (fromAccount == selfId) {
                "您已经解散该$shortTeamName"
            } else {
                "已被" + DisplayNameHelper.getDisplayNameOnlyNickname(fromAccount) + "解散"
            }

            // Manager changes always use club wording (社长, 社团管理员), even when isClub is false.
            NotificationType.AddTeamManager -> {
                val addAttachment: MemberChangeAttachment = attachment as MemberChangeAttachment
                tip = if (addAttachment.targets.contains(selfId)) {
                    "你已被社长设置为社团管理员"
                } else {
                    val addTargetsFilterSelf =addAttachment.targets
                    val addManagerString =
                        DisplayNameHelper.buildMemberListString(addTargetsFilterSelf)
                    (if (html) toHtml(addManagerString) else addManagerString) + "已被社长设置为社团管理员"
                }
            }

            NotificationType.RemoveTeamManager -> {
                val removeAttachment: MemberChangeAttachment = attachment as MemberChangeAttachment
                tip = if (removeAttachment.targets.contains(selfId)) {
                    "你已被社长撤销社团管理员身份"
                } else {
                    val removeTargetsFilterSelf = removeAttachment.targets
                    val removeManagerString = DisplayNameHelper.buildMemberListString(
                        removeTargetsFilterSelf
                    )

                    (if (html) toHtml(removeManagerString) else removeManagerString) + "已被社长撤销社团管理员身份"
                }
            }

            NotificationType.UpdateTeam -> {
                val updateAttachment: UpdateTeamAttachment = attachment as UpdateTeamAttachment
                // A name change is checked first, so if one update carries both Name and AllMute
                // only the rename is reported. The new name is taken from the field map's value
                // via toString.
                if (updateAttachment.updatedFields.keys.contains(TeamFieldEnum.Name)) {
                    val teamNewName: String =
                        updateAttachment.updatedFields.get(TeamFieldEnum.Name).toString()
                    val newTeamName: String = if (html) toHtml(teamNewName) else teamNewName
                    tip =
                        if (fromAccount == selfId) "您修改" + shortTeamName + "名为" + newTeamName else teamLeader + "修改" + shortTeamName + "名为" + newTeamName
                } else if (updateAttachment.updatedFields.keys.contains(TeamFieldEnum.AllMute)) {
                    // The AllMute value is cast to TeamAllMuteModeEnum; Cancel gives the
                    // "cancelled" text and any other mode gives the "enabled" text. Updates to
                    // other fields show the unsupported-message label.
                    val type: TeamAllMuteModeEnum =
                        updateAttachment.updatedFields.get(TeamFieldEnum.AllMute) as TeamAllMuteModeEnum
                    tip = if (type == TeamAllMuteModeEnum.Cancel) {
                        "群主取消了群全员禁言"
                    } else {
                        "群主开启了群全员禁言"
                    }
                } else {
                    tip = "[当前版本暂不支持查看此消息]"
                }
            }

            NotificationType.MuteTeamMember -> {
                // Lists the targets, then appends "被禁言" or "被解除禁言" depending on isMute.
                val muteAttachment: MuteMemberAttachment = attachment as MuteMemberAttachment
                val muteTeamString = DisplayNameHelper.buildMemberListString(muteAttachment.targets)
                tip = if (html) toHtml(muteTeamString) else muteTeamString
                tip += "被" + (if (muteAttachment.isMute) "禁言" else "解除禁言")
            }

            else -> tip = "[当前版本暂不支持查看此消息]"
        }
        return tip
    }

    /**
     * Delegates to the String extension so names get the quoted colored form.
     */
    private fun toHtml(text: String) = text.toHtml()
}

/** 引号+字体颜色#BB8EF9 */
internal fun String.toHtml(): String = "“<font color=\"#BB8EF9\">${this}</font>”"

/** 字体颜色#BB8EF9 */
internal fun String.toHtml2(): String = "<font color=\"#BB8EF9\">${this}</font>"

internal fun String.formatAit(html: Boolean = false): String {
    var content = this
    val index = content.indexOf("{at id=")
    if (index == -1) return content
    // If the first marker has no comma or no closing brace after it, the whole text is returned
    // unchanged, so later markers are not processed either.
    val optionIndex = content.indexOf(",", index)
    if (optionIndex == -1) return content
    // Skipping seven characters jumps past "{at id=" to the start of the id.
    val id = content.substring(index + 7, optionIndex)
    val flag = "{at id=${id},name="
    val nameIndex = content.indexOf(flag)
    if (nameIndex == -1) return content
    val endIndex = content.indexOf("}", nameIndex)
    if (endIndex == -1) return content
    val name = content.substring(nameIndex + flag.length, endIndex)
    content =
        content.replace(flag + name + "}", if (html) "@$name".toHtml2() else "@$name")
    return content.formatAit(html)
}
