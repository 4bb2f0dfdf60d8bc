/*
 * Decides which NetEase IM messages are hidden, and runs the side effects that some hidden
 * messages trigger. A global filter registered with the SDK ignores messages older than a fixed
 * cutoff and sends P2P and team messages to per-session filters. Those filters return the ignore
 * decision and, when handleMessage is true, also write to local stores, update the mic seat cache
 * or post RxBus events. The list helpers use a separate check to decide which messages should not
 * notify. All checks compare attachment ids against the current user's id taken from UserInfo.
 */
package com.zhy.qianyan.im.helper

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.model.IMMessageFilter
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment
import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.im.extension.CashRedPicketTipsMessage
import com.zhy.qianyan.im.extension.ChatGiftMessage
import com.zhy.qianyan.im.extension.ChatNumMessage
import com.zhy.qianyan.im.extension.CustomAttachment
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.FocusUserMessage
import com.zhy.qianyan.im.extension.GetClubNewTitleMessage
import com.zhy.qianyan.im.extension.GiftRedPacketTipsMessage
import com.zhy.qianyan.im.extension.QYClubGiftSendMessage
import com.zhy.qianyan.im.extension.UserMicrophoneMessage
import com.zhy.qianyan.im.extension.VipRedPacketTipsMessage
import com.zhy.qianyan.im.manager.NIMChatMicrophoneManager
import com.zhy.qianyan.im.manager.NIMRtcClient
import com.zhy.qianyan.im.repository.local.FocusUserDBManager
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent

import org.json.JSONArray

object NIMMessageFilter {
    private val TAG: String by lazy { NIMMessageFilter::class.java.simpleName }

    /**
     * Compared with each incoming message's time in shouldIgnore; any message whose time is
     * strictly lower is ignored before its session type is even looked at.
     */
    private const val TIME_FILTER = 1598198400000L

    /**
     * 注册消息过滤器
     */
    fun registerReceiveMsgFilter() {
        // The SDK asks shouldIgnore about each incoming message, and returning true makes it
        // ignore that message.
        NIMClient.getService(MsgService::class.java).registerIMMessageFilter(object : IMMessageFilter {
            override fun shouldIgnore(message: IMMessage): Boolean {
                return message.let {
                    if (it.time < TIME_FILTER)
                        true
                    else {
                        // Only P2P and Team sessions are filtered, with the default handleMessage
                        // of true, so their side effects run here; every other session type is
                        // kept.
                        when (it.sessionType) {
                            SessionTypeEnum.P2P -> filterP2PMessage(it)
                            SessionTypeEnum.Team -> filterTeamMessage(it)
                            else -> false
                        }
                    }
                }
            }
        })
    }

    /**
     * 过滤单聊
     *
     * @param message 消息
     * @param handleMessage 是否执行
     */
    fun filterP2PMessage(message: IMMessage, handleMessage: Boolean = true): Boolean {
        // Stays false, so the message is kept, unless one of the two custom tips below matches;
        // non-custom messages are always kept.
        var isIgnore = false

        message.let {
            val attachment = it.attachment
            when (it.msgType) {
                MsgTypeEnum.custom -> {
                    when {
                        (attachment as CustomAttachment).type.tip == CustomAttachmentType.FocusUserMessage.tip -> {
                            // Follow notices are saved locally under the session and sender ids
                            // and then hidden from the chat; with handleMessage false only the
                            // decision is made.
                            val focusUserMessage = attachment as FocusUserMessage
                            if (handleMessage) {
                                FocusUserDBManager.insert(it.sessionId, it.fromAccount, focusUserMessage.content)
                            }
                            isIgnore = true
                        }
                        // Custom messages of unknown type are hidden; any other custom tip is
                        // kept.
                        attachment.type.tip == CustomAttachmentType.Unknown.tip -> {
                            isIgnore = true
                        }
                    }
                }
                else -> {

                }
            }
        }

        return isIgnore
    }

    /**
     * 过滤群聊
     *
     * @param message 消息
     * @param handleMessage 是否执行
     */
    fun filterTeamMessage(message: IMMessage, handleMessage: Boolean = true): Boolean {
        var isIgnore = false

        message.let {
            val sessionId = message.sessionId
            // The team id is mapped to the app's group id through the cache; this value goes into
            // event payloads and the club check below.
            val groupId = IMUserAndTeamCache.getGroupIdByTid(sessionId)
            val attachment = message.attachment
            val userInfo = UserInfo.getUserInfo()
            // The current user's id as a string, which every recipient and sender comparison below
            // uses.
            val userId = userInfo.userId.toString()

            when (message.msgType) {
                MsgTypeEnum.custom -> {
                    when (val tip = (attachment as CustomAttachment).type.tip) {
                        CustomAttachmentType.OpenVipRedMessage.tip -> {
                            // Open-red-packet tips are shown only to listed recipients: with
                            // userId "42", the tip is kept if toUserIds contains "42" and hidden
                            // otherwise.
                            isIgnore = !(attachment as VipRedPacketTipsMessage).toUserIds.contains(userId)
                        }
                        CustomAttachmentType.OpenCashRedMessage.tip -> {
                            isIgnore = !(attachment as CashRedPicketTipsMessage).toUserIds.contains(userId)
                        }
                        CustomAttachmentType.GiftRedPacketTipsMessage.tip -> {
                            // Gift red packet tips are kept only in the sender's own client and
                            // hidden for everyone else.
                            isIgnore = !(attachment as GiftRedPacketTipsMessage).sendUserId.toString().equals(userId)
                        }
                        CustomAttachmentType.ChatGift.tip -> {
                            val chatGiftMessage = (attachment as ChatGiftMessage)
                            if (handleMessage) {
                                // Chat gifts are always hidden from the team chat; when handled,
                                // they are posted with code 3018 carrying the attachment and the
                                // session's group id.
                                RxBus.getDefault().post(RxBusEvent(3018, attachment, groupId))
                            }
                            isIgnore = true
                        }
                        CustomAttachmentType.QYClubGiftSend.tip -> {
                            val clubGiftMessage = (attachment as QYClubGiftSendMessage)
                            if (handleMessage) {
                                // The group id is resolved from the attachment's targetId, not
                                // from the session id.
                                RxBus.getDefault().post(RxBusEvent(3019, attachment, IMUserAndTeamCache.getGroupIdByTid(clubGiftMessage.targetId)))
                            }
                            isIgnore = true
                        }
                        CustomAttachmentType.UserMicrophoneMessage.tip -> {
                            val userMicrophoneMessage = (attachment as UserMicrophoneMessage)
                            if (handleMessage) {
                                // Status 0 records the user as seated (true) for this session; any
                                // other status records false.
                                MicSeatCache.insertOrUpdateMicSeatUser(message.sessionId, userMicrophoneMessage.userId, userMicrophoneMessage.status == 0)
                                // The 3022 UI event is posted only while the RTC client is not
                                // minimized.
                                if (!NIMRtcClient.isMinimize) {
                                    RxBus.getDefault().post(RxBusEvent(3022, attachment))
                                }
                                // A seated user with userType 2 is also recorded as a pay user.
                                if (userMicrophoneMessage.userType == 2 && userMicrophoneMessage.status == 0) {
                                    MicSeatCache.insertOrUpdateMicPayUser(message.sessionId, userMicrophoneMessage.userId, true)
                                }
                                // A message whose userId and groupId are both "0" acts on the
                                // locally remembered mic session, and only if a last target exists
                                // and isAtMsk is set. When minimized, the status 0 message is sent
                                // straight to that target with the stored userType; otherwise
                                // event 3023 lets the UI handle it.
                                if (userMicrophoneMessage.userId == "0" && userMicrophoneMessage.groupId == "0"
                                    && NIMChatMicrophoneManager.lastTargetId.isNotEmpty() && NIMChatMicrophoneManager.isAtMsk) {
                                    if (NIMRtcClient.isMinimize) {
                                        NIMClientMsgEx.sendUserMicrophoneMessage(NIMChatMicrophoneManager.lastTargetId, 0, NIMChatMicrophoneManager.userType)
                                    } else {
                                        RxBus.getDefault().post(RxBusEvent(3023))
                                    }
                                }
                            }
                            // Mic messages are hidden whether or not they were handled.
                            isIgnore = true
                        }
                        CustomAttachmentType.Unknown.tip -> isIgnore = true
                        CustomAttachmentType.GetClubNewTitleMessage.tip -> {
                            val getClubNewTitleMessage = (attachment as GetClubNewTitleMessage)
                            // toUserIds must be a JSON array string; invalid JSON makes the
                            // JSONArray constructor throw JSONException.
                            val jsonArray = JSONArray(getClubNewTitleMessage.toUserIds)
                            // Hidden by default and shown only if the current user is a recipient.
                            isIgnore = true
                            for (index in 0 until jsonArray.length()) {
                                // Entries are compared after removing every '#', so "#42" matches
                                // userId "42".
                                if (jsonArray[index].toString().replace("#", "") == userId) {
                                    if (handleMessage) {
                                        MobClickAgentUtil.onEvent(MainApplication.getContext(), "291", "自定义消息-获得新头衔提示")
                                        // The flag is stored per user, for example under
                                        // has_new_club_title_42.
                                        SPUtils.put(MainApplication.mContext, "has_new_club_title_${UserInfo.getUserInfo().userId}", true)
                                        RxBus.getDefault().post(RxBusEvent(2040, true))
                                    }
                                    isIgnore = false
                                    // Stopping at the first match means a duplicate entry cannot
                                    // repeat the side effects.
                                    break
                                }
                            }
                        }
                    }
                }
                MsgTypeEnum.notification -> {
                    // Only LeaveTeam notifications are checked; every other notification type is
                    // kept.
                    when ((attachment as NotificationAttachment).type) {
                        NotificationType.LeaveTeam -> {
                            // In club groups, a leave notice is kept only if the current user's
                            // cached member record has userPower 1, and hidden when there is no
                            // cached record; in non-club groups it is kept.
                            if (ChatUtil.isClub(groupId)) {
                                val nimGroupMember = IMUserAndTeamCache.getGroupMember(groupId, userId)
                                nimGroupMember?.let {
                                    isIgnore = it.userPower != 1
                                } ?: run { isIgnore = true }
                            }
                        }
                        else -> {}
                    }
                }
                else -> {

                }
            }
        }

        return isIgnore
    }

    /**
     * 消息列表过滤
     */
    fun filterMsg(messages: List<IMMessage>): List<IMMessage> {
        // Keeps input order and returns a new list without the messages isNoNotifyMsg flags; an
        // empty input gives an empty list.
        val msgListFilter = ArrayList<IMMessage>()
        messages.forEach {
            if (!isNoNotifyMsg(it)) {
                msgListFilter.add(it)
            }
        }
        return msgListFilter
    }

    /**
     * 聊天室消息列表过滤
     */
    fun filterChatRoomMsg(messages: List<ChatRoomMessage>): List<ChatRoomMessage> {
        // Same pass for chat room messages, but each check can post an event, so every
        // ChatNumMessage in the list triggers one post.
        val msgListFilter = ArrayList<ChatRoomMessage>()
        messages.forEach {
            if (!isNoNotifyChatRoomMsg(it)) {
                msgListFilter.add(it)
            }
        }
        return msgListFilter
    }

    /**
     * 消息不通知
     *
     * @param message 消息
     */
    fun isNoNotifyMsg(message: IMMessage): Boolean {
        // Has no side effects, unlike filterTeamMessage, so it is safe to call repeatedly on the
        // same message.
        var isNoNotifyMsg = false
        val attach = message.attachment

        /**
         * 单独处理群自定义消息及群添加消息和群信息变更
         */
        if (message.msgType != null) {
            when (message.msgType) {
                MsgTypeEnum.notification -> {
                    when ((attach as NotificationAttachment).type) {
                        NotificationType.InviteMember -> {
                            attach as MemberChangeAttachment
                            // In club groups, invite notices that list more than one target are
                            // hidden and single-target invites are shown; in other groups they are
                            // always shown.
                            if (ChatUtil.isClub(IMUserAndTeamCache.getGroupIdByTid(message.sessionId))) {
                                isNoNotifyMsg = attach.targets.size > 1
                            }
                        }
                        NotificationType.UpdateTeam -> {
                            attach as UpdateTeamAttachment
                            // A team update is hidden unless the name changed, and an AllMute
                            // change always shows it: fields {Announcement} are hidden, while
                            // {Name} and {AllMute} are each shown.
                            isNoNotifyMsg = !attach.updatedFields.keys.contains(TeamFieldEnum.Name)
                            if (attach.updatedFields.keys.contains(TeamFieldEnum.AllMute)) {
                                isNoNotifyMsg = false
                            }
                        }
                        else -> {}
                    }
                }
                MsgTypeEnum.custom -> {
                    // The five tips below are hidden; any other custom tip is kept.
                    when ((attach as CustomAttachment).type.tip) {
                        CustomAttachmentType.UserMicrophoneMessage.tip -> isNoNotifyMsg = true
                        CustomAttachmentType.ChatGift.tip -> isNoNotifyMsg = true
                        CustomAttachmentType.QYClubGiftSend.tip -> isNoNotifyMsg = true
                        CustomAttachmentType.FocusUserMessage.tip -> isNoNotifyMsg = true
                        CustomAttachmentType.Unknown.tip -> isNoNotifyMsg = true
                    }
                }
                else -> {}
            }
        }

        return isNoNotifyMsg
    }

    /**
     * 聊天室消息不通知
     */
    fun isNoNotifyChatRoomMsg(message: ChatRoomMessage): Boolean {
        // Starts as false, so other message types are kept; userId below is read for every
        // message, even though only gift red packet tips use it.
        var isNoNotifyMsg = false
        val attach = message.attachment

        val userInfo = UserInfo.getUserInfo()
        val userId = userInfo.userId.toString()

        if (message.msgType != null) {
            when (message.msgType) {
                // Every chat room notification is hidden.
                MsgTypeEnum.notification -> isNoNotifyMsg = true
                MsgTypeEnum.custom -> {
                    // A custom message without an attachment is hidden and returned at once,
                    // before the cast below.
                    if (attach == null) {
                        isNoNotifyMsg = true
                        return isNoNotifyMsg
                    } else {
                        when ((attach as CustomAttachment).type.tip) {
                            CustomAttachmentType.GiftRedPacketTipsMessage.tip ->
                                isNoNotifyMsg = if (message.direct == MsgDirectionEnum.Out) {
                                    false
                                } else {
                                    !(attach as GiftRedPacketTipsMessage).sendUserId.toString().equals(userId)
                                }
                            CustomAttachmentType.Unknown.tip -> isNoNotifyMsg = true
                            CustomAttachmentType.ChatNumMessage.tip -> {
                                val chatNumMessage = (attach as ChatNumMessage)
                                // Posts the session id and num with code 2041 each time this check
                                // runs, and the message itself is hidden.
                                RxBus.getDefault().post(RxBusEvent(2041, message.sessionId, chatNumMessage.num))
                                isNoNotifyMsg = true
                            }
                        }
                    }
                }
                else -> {}
            }
        }

        return isNoNotifyMsg
    }
}
