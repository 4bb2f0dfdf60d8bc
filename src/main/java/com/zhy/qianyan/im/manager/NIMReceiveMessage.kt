/*
 * Routes incoming NIM instant messages to the React Native layer, to local databases and caches,
 * and to Android system notifications. A batch overload gathers diary mentions and activity-ticket
 * messages from a whole list. The per-message overload branches on message type and on the custom
 * attachment type. For messages that belong in the chat list, it re-reads the SDK's recent
 * contact, builds a ConversationModel (through an async user-info or group-info lookup) and pushes
 * it to React Native. When the app is in the background, several custom types post a system
 * notification whose tap intent deep-links into a page chosen by the attachment.
 */
package com.zhy.qianyan.im.manager

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.Arguments
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.avchat.model.AVChatParameters
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment
import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.im.bean.ConversationModel
import com.zhy.qianyan.im.extension.BlackUserMessage
import com.zhy.qianyan.im.extension.ClubLvlMessage
import com.zhy.qianyan.im.extension.CustomAttachment
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.DiaryAtUserMessage
import com.zhy.qianyan.im.extension.MicrophoneStatusMessage
import com.zhy.qianyan.im.extension.QYCommentMessage
import com.zhy.qianyan.im.extension.QYGuardMessage
import com.zhy.qianyan.im.extension.QYLvlMessage
import com.zhy.qianyan.im.extension.QYTopicPkOverMessage
import com.zhy.qianyan.im.extension.QYVipMessage
import com.zhy.qianyan.im.extension.RedDotNoticeMessage
import com.zhy.qianyan.im.extension.RemoveMicrophoneMessage
import com.zhy.qianyan.im.helper.DisplayNameHelper
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.helper.NIMClientMsgEx
import com.zhy.qianyan.im.helper.NIMClientTeamEx
import com.zhy.qianyan.im.helper.desc
import com.zhy.qianyan.im.repository.Repository
import com.zhy.qianyan.im.repository.local.FocusUserDBManager
import com.zhy.qianyan.im.repository.local.IMInteractClickDBManager
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager
import com.zhy.qianyan.im.repository.remote.RemoteRepository
import com.zhy.qianyan.im.util.IMMessageToRNUtils
import com.zhy.qianyan.module.ClubModule
import com.zhy.qianyan.module.IMConversationModule
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.PhoneUtils
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent

import java.util.Random

object NIMReceiveMessage {

    /**
     * Log tag, taken from the simple name of this object's class and computed on first use.
     */
    private val TAG by lazy {
        javaClass.simpleName
    }

    /**
     * Batch entry point. It makes one pass to sort custom messages into diary-mention and
     * activity-ticket lists, then sends each non-empty list to React Native in a single call.
     * Other message types and other custom types are ignored here.
     */
    fun onReceive(messages: List<IMMessage>) {
        val actUserList = arrayListOf<IMMessage>()
        val atUserList = arrayListOf<IMMessage>()
        messages.forEach {
            if (it.msgType == MsgTypeEnum.custom) {
                // Every custom message is expected to carry a CustomAttachment; any other
                // attachment class makes this cast throw ClassCastException.
                val attachment = it.attachment as CustomAttachment
                when (attachment.type) {
                    CustomAttachmentType.DiaryAtUserMessage -> {
                        atUserList.add(it)
                    }
                    CustomAttachmentType.ActTicketMessage -> {
                        actUserList.add(it)
                    }
                    else -> {

                    }
                }
            }
        }
        // All mentions go out as one "diary_mention_msg" array rather than one event each, so the
        // JS side receives the whole batch at once.
        if (atUserList.isNotEmpty()) {

            val array = Arguments.createArray()
            // The array is filled in reverse list order. For a list [m1, m2, m3], React Native
            // receives m3, m2, m1.
            atUserList.reversed().forEach {
                val attachment = it.attachment as CustomAttachment
                val diaryAitMessage = attachment as DiaryAtUserMessage
                val map = Arguments.createMap()
                map.putInt("userId", diaryAitMessage.userId)
                map.putString("avtar", diaryAitMessage.avtar)
                map.putInt("diaryId", diaryAitMessage.diaryId)
                array.pushMap(map)
            }

            IMConversationModule.sendTransMissions(
                    IMConversationModule.reactContext,
                    "diary_mention_msg",
                    array
            )
        }
        // Ticket messages go to the shared helper as one list; nothing is sent when the batch has
        // none.
        if (actUserList.isNotEmpty()) {
            IMMessageToRNUtils.sendActTicketMsgToRN(actUserList)

        }
    }

    /**
     * Handles one message. The size parameter is compared with 1 throughout: many branches update
     * the conversation or push events only when size is 1, and skip otherwise. For a text message
     * with size 3, the only team handling left is the @-mention path, plus the text extension
     * checks.
     */
    fun onReceive(message: IMMessage, size: Int) {
        LogUtil.d(TAG, "[onReceive]:${JSONObject.toJSON(message)}")
        // Team sessions are keyed by an app-side group id looked up from the NIM tid. Other
        // sessions use the session id directly. This groupId is used for unread clearing, SP keys,
        // club checks and event payloads.
        val groupId = when (message.sessionType) {
            SessionTypeEnum.Team -> {
                IMUserAndTeamCache.getGroupIdByTid(message.sessionId)
            }
            else -> {
                message.sessionId
            }
        }
        // The current user's id is compared as a string against message targets and @-lists, so it
        // is converted with toString() at each comparison.
        val mUserId = UserInfo.getUserInfo().userId
        // Custom messages are dispatched on their attachment type. One map is reused by whichever
        // branch runs.
        if (message.msgType == MsgTypeEnum.custom) {
            val map = Arguments.createMap()
            val attachment = message.attachment as CustomAttachment
            when (attachment.type) {
                CustomAttachmentType.QYCommentMessage -> { // 评论通知
                    val commentMessage = attachment as QYCommentMessage
                    // Comment notices only produce a system notification while the app is
                    // backgrounded; in the foreground nothing is sent.
                    if (!PhoneUtils.appOnForeground()) {
                        // 后台消息提醒
                        sendNotification(commentMessage.content, attachment)
                    }
                }
                CustomAttachmentType.QYVipMessage -> { // 后台消息
                    val vipMessage = attachment as QYVipMessage
                    // In the foreground the payload goes to React Native as "activityResult" and
                    // the session's unread count is cleared, because the user sees it in-app. In
                    // the background only a notification is posted, so the unread count stays.
                    if (PhoneUtils.appOnForeground()) {
                        map.putString("type", attachment.type.tip)
                        map.putString("message", vipMessage.message)
                        IMConversationModule.sendTransMisson(
                            IMConversationModule.reactContext,
                            "activityResult",
                            map
                        )
                        NIMClient.getService(MsgService::class.java)
                            .clearUnreadCount(groupId, message.sessionType)
                    } else {
                        // 后台消息
                        sendNotification(vipMessage.message, attachment)
                    }
                }
                CustomAttachmentType.QYTopicPkOverMessage -> { // 后台消息
                    val pkMessage = attachment as QYTopicPkOverMessage
                    if (PhoneUtils.appOnForeground()) {
                        map.putString("type", attachment.type.tip)
                        map.putString("message", pkMessage.message)
                        map.putString("projectId", pkMessage.projectId)
                        map.putInt("status", pkMessage.status)
                        IMConversationModule.sendTransMisson(
                            IMConversationModule.reactContext,
                            "activityResult",
                            map
                        )
                        NIMClient.getService(MsgService::class.java)
                            .clearUnreadCount(groupId, message.sessionType)
                    } else {
                        // 后台消息
                        sendNotification(pkMessage.content, attachment)
                    }
                }
                // Ticket messages are forwarded regardless of size, wrapped in a one-element list
                // for the shared helper.
                CustomAttachmentType.ActTicketMessage -> {
                    IMMessageToRNUtils.sendActTicketMsgToRN(arrayListOf(message))

                }
                CustomAttachmentType.QYLvlMessage -> { // 等级升级
                    val qyLvlMessage = attachment as QYLvlMessage
                    map.putString("type", attachment.type.tip)
                    map.putString("newlvl_name", qyLvlMessage.newLvlName)
                    map.putInt("newlvl", qyLvlMessage.newLvl)
                    map.putInt("growup", qyLvlMessage.growup)
                    map.putString("share_icon", qyLvlMessage.shareIcon)
                    IMConversationModule.sendTransMisson(
                        IMConversationModule.reactContext,
                        "POPLEVELUP",
                        map
                    )
                    // The level-up popup acts as the read receipt, so the system session's unread
                    // count is cleared right after it is pushed.
                    NIMClient.getService(MsgService::class.java)
                        .clearUnreadCount(groupId, message.sessionType)
                }
                CustomAttachmentType.ClubLvlMessage -> { // 俱乐部等级升级
                    val clubLvlMessage = attachment as ClubLvlMessage
                    map.putString("clubId", clubLvlMessage.clubId)
                    map.putString("clubLvl", clubLvlMessage.clubLvl)
                    map.putString("content", clubLvlMessage.content)
                    IMConversationModule.sendTransMisson(
                        IMConversationModule.reactContext,
                        "CLUBLEVELUP",
                        map
                    )
                    NIMClient.getService(MsgService::class.java)
                        .clearUnreadCount(groupId, message.sessionType)
                }
                // Red-dot updates are pushed to React Native without touching the unread count or
                // the conversation list.
                CustomAttachmentType.RedDotNotice -> { // 红点
                    val redMsg = attachment as RedDotNoticeMessage
                    map.putString("position", redMsg.position)
                    map.putInt("show_type", redMsg.show_type)
                    map.putInt("val", redMsg.count)
                    IMConversationModule.sendTransMisson(
                        IMConversationModule.reactContext,
                        "CP_RED_MSG",
                        map
                    )
                }
                CustomAttachmentType.BlackUserMessage -> { // 被封禁账后，通知并退出登录
                    val blackUser = attachment as BlackUserMessage
                    // A ban notice whose overDueTime has already passed is dropped with a return.
                    // Logout only happens while now is still before that time.
                    if (System.currentTimeMillis() >= blackUser.overDueTime) {
                        return
                    }
                    NIMObserve.logout(blackUser.content)
                }
                CustomAttachmentType.QYGuardMessage -> {
                    val guardMsg = attachment as QYGuardMessage
                    if (PhoneUtils.appOnForeground()) {
                        map.putString("type", attachment.type.tip)
                        map.putInt("msgType", guardMsg.msgType)
                        map.putString("nickname", guardMsg.nickname)
                        map.putInt("ownerId", guardMsg.ownerId)
                        map.putInt("msgId", guardMsg.msgId)
                        map.putString("overDate", guardMsg.overDate)
                        IMConversationModule.sendTransMisson(
                            IMConversationModule.reactContext,
                            "defenderResult",
                            map
                        )
                        NIMClient.getService(MsgService::class.java)
                            .clearUnreadCount(groupId, message.sessionType)
                    } else {
                        // 后台消息
                        sendNotification(guardMsg.content, attachment)
                    }
                }
                CustomAttachmentType.RemoveMicrophoneMessage -> {
                    val removeMicrophoneMessage = attachment as RemoveMicrophoneMessage
                    // Only the user named in the attachment acts on the removal; every other
                    // member just gets the conversation update below.
                    if (removeMicrophoneMessage.userId == mUserId.toString()) {
                        // If the call UI is not minimized, an RxBus event lets that screen handle
                        // it. Otherwise the change is applied here: the time is recorded, a
                        // microphone message is sent to the group, and the AV chat role parameter
                        // is set to 1.
                        if (!NIMRtcClient.isMinimize) {
                            RxBus.getDefault().post(RxBusEvent(3010))
                        } else {
                            // Stores the removal time in Unix seconds under a per-group, per-user
                            // key. For group "g7" and user 42 the key is
                            // "banned_microphone_g7_42".
                            SPUtils.put(
                                MainApplication.getContext(),
                                "banned_microphone_" + groupId + "_" + mUserId,
                                System.currentTimeMillis() / 1000
                            )
                            NIMClientMsgEx.sendUserMicrophoneMessage(groupId,
                                1,
                                NIMChatMicrophoneManager.userType)
                            AVChatManager.getInstance().setParameter(
                                AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE,
                                1
                            )
                        }
                    }

                    // Unlike most custom branches, this runs even when size is not 1.
                    receiveMessageForGroupAndPrivate(message)
                }
                CustomAttachmentType.MicrophoneStatusMessage -> {
                    val microphoneStatusMessage = attachment as MicrophoneStatusMessage
                    // The status is stored in the group DB and also sent over RxBus with the group
                    // id, so live screens and later reads agree.
                    val status = microphoneStatusMessage.isOpen.toInt()
                    NIMGroupInfoDBManager.updateGroupMicrophoneStatus(microphoneStatusMessage.groupId,status)
                    RxBus.getDefault().post(RxBusEvent(3011,status,microphoneStatusMessage.groupId))
                    receiveMessageForGroupAndPrivate(message)
                }
                CustomAttachmentType.DiaryAtUserMessage -> {
                    val diaryAitMessage = attachment as DiaryAtUserMessage
                    // For batches the per-message path sends nothing; the list overload sends
                    // mentions bundled.
                    if (size != 1) return
                    map.putInt("userId", diaryAitMessage.userId)
                    map.putString("avtar", diaryAitMessage.avtar)
                    map.putInt("diaryId", diaryAitMessage.diaryId)
                    val array = Arguments.createArray()
                    array.pushMap(map)

                    IMConversationModule.sendTransMissions(
                        IMConversationModule.reactContext,
                        "diary_mention_msg",
                        array
                    )
                }
                else -> {
                    // Other custom types only reach the chat list when they arrive alone in a P2P
                    // or Team session.
                    if (message.sessionType != SessionTypeEnum.P2P && message.sessionType != SessionTypeEnum.Team) {
                        return
                    }
                    if (size != 1) return
                    receiveMessageForGroupAndPrivate(message)
                }
            }
        } else if (message.msgType == MsgTypeEnum.notification) {
            // Notification messages are handled in two steps: a cache refresh for team-changing
            // types, then per-type side effects.
            val attachment = message.attachment as NotificationAttachment
            // These types change team membership, roles or settings, so group info is re-fetched
            // remotely to keep the cached team in sync.
            if (attachment.type == NotificationType.AcceptInvite ||
                attachment.type == NotificationType.InviteMember ||
                attachment.type == NotificationType.AddTeamManager ||
                attachment.type == NotificationType.TransferOwner ||
                attachment.type == NotificationType.PassTeamApply ||
                attachment.type == NotificationType.RemoveTeamManager ||
                attachment.type == NotificationType.MuteTeamMember ||
                attachment.type == NotificationType.UpdateTeam) {
                /*更新Team缓存*/
                RemoteRepository.getInstance().getNIMGroupInfo(groupId)
            }
            when (attachment.type) {
                // A dismissed team returns here, so it gets no conversation update and no
                // notification.
                NotificationType.DismissTeam -> {
                    return
                }
                NotificationType.KickMember -> {
                    val memberChange = attachment as MemberChangeAttachment
                    if (memberChange.targets.isEmpty()) {
                        return
                    }
                    // Only the first kicked target is checked. If it is the current user and the
                    // group is a club, an RxBus event is posted and the cached group's club is
                    // quit; if the group is not cached, the quit is skipped.
                    val userId = memberChange.targets.first()
                    // 如果是管理员kick自己,则通知
                    if (userId == mUserId.toString() && ChatUtil.isClub(groupId)) {
                        RxBus.getDefault().post(RxBusEvent(2025))
                        val group = IMUserAndTeamCache.getGroup(groupId)
                        group?.apply {
                            ClubModule.quitClub(clubId)
                        }
                    }
                }
                NotificationType.AddTeamManager -> {
                    val memberChange = attachment as MemberChangeAttachment
                    if (memberChange.targets.isEmpty()) {
                        return
                    }
                    // The target account is parsed as an Int, so a non-numeric account id throws
                    // NumberFormatException. The display name excludes "me" and is sent with the
                    // id and groupId over RxBus.
                    val userId = memberChange.targets.first().toInt()
                    val name = DisplayNameHelper.getDisplayNameWithoutMe(message.sessionId, userId.toString())
                    RxBus.getDefault().post(RxBusEvent(3017,userId,name,groupId))
                }
                else -> {

                }
            }
            // This reads as (not P2P and not Team) or size != 1, so only single notifications in
            // P2P or Team sessions update the conversation.
            if (message.sessionType != SessionTypeEnum.P2P && message.sessionType != SessionTypeEnum.Team || size != 1) return

            receiveMessageForGroupAndPrivate(message)
        } else if (message.msgType == MsgTypeEnum.text || message.msgType == MsgTypeEnum.image ||
            message.msgType == MsgTypeEnum.audio || message.msgType == MsgTypeEnum.tip) {
            // Plain content messages outside P2P and Team sessions are ignored. Message types not
            // listed in this condition fall through all branches and nothing happens.
            if (message.sessionType != SessionTypeEnum.P2P && message.sessionType != SessionTypeEnum.Team
            ) {
                return
            }

            // A lone message takes the full conversation path. In a batch, only team @-mentions
            // that name the current user are processed.
            if (size == 1) {
                receiveMessageForGroupAndPrivate(message)
            } else {
                if (message.sessionType == SessionTypeEnum.Team) {
                    val remoteExtension = message.remoteExtension
                    if (remoteExtension?.get("type") == "@") {
                        val atUsers = remoteExtension["atUsers"] as? List<*>
                        // atUsers is read as a list of string ids. A missing or non-list value
                        // fails the safe cast and is skipped.
                        if (atUsers != null && atUsers.contains(mUserId.toString())) {
                            val recent: RecentContact? =
                                NIMClient.getService(MsgService::class.java).queryRecentContact(
                                    message.sessionId,
                                    message.sessionType
                                )
                            // Without an existing recent contact there is nothing to flag, so the
                            // method returns, which also skips the text extension checks below.
                            if (recent == null) {
                                return
                            }
                            val extension = mutableMapOf<String, Any>()
                            extension["aitMine"] = true
                            extension["aitMineMessageId"] = message.uuid
                            extension["aitMineMessageFromAccount"] = message.fromAccount
                            recent.extension = extension
                            NIMClient.getService(MsgService::class.java).updateRecent(recent)
                            receiveGroupMessage(message, recent)
                        }
                    }
                }
            }
            // These extension checks run for text messages in both the single and batch cases. The
            // early returns below leave onReceive, which is safe only because nothing follows.
            if (message.msgType == MsgTypeEnum.text) {
                if (message.sessionType == SessionTypeEnum.P2P) {
                    val remoteExtension = message.remoteExtension ?: return
                    if (!remoteExtension.containsKey("isFirst")) {
                        return
                    }
                    // Only a literal Boolean true marks a first greeting; a string "true" or any
                    // other value is ignored.
                    if (remoteExtension["isFirst"] == true) {
                        FocusUserDBManager.updateSayHello(message.sessionId, message.fromAccount, 1)
                    }
                } else if (message.sessionType == SessionTypeEnum.Team) {
                    val remoteExtension = message.remoteExtension ?: return
                    if (!remoteExtension.containsKey("type")) {
                        return
                    }
                    // Team greetings are recorded as interaction rows keyed by sender, group and
                    // the current user.
                    if (remoteExtension["type"] == "SeyHi") {
                        // 打招呼
                        IMInteractClickDBManager.insert(
                            message.fromAccount,
                            groupId,
                            "SeyHi",
                            mUserId.toString()
                        )
                    }
                }
            }
            // Ends processing for content messages.
            return
        }
    }
    /**
     * Single funnel into conversation updating; currently it only logs and delegates.
     */
    private fun receiveMessageForGroupAndPrivate(message: IMMessage) {
        LogUtil.d(TAG,"[receiveMessageForGroupAndPrivate]")
        receiveSingleMessage(message)
    }

    private fun receiveSingleMessage(message: IMMessage) {
        LogUtil.d(TAG, "[receiveSingleMessage]")
        // The recent contact already reflects this message, giving the latest description, time
        // and unread count. If there is none, nothing is sent and no notification is posted.
        val recent = NIMClient.getService(MsgService::class.java).queryRecentContact(
            message.sessionId,
            message.sessionType
        )
        // P2P goes to the user-info path. For Team, the @-mention flag is written first so
        // receiveGroupMessage reads it from the extension.
        if (recent != null) {
            if (message.sessionType == SessionTypeEnum.P2P) {
                receivePrivateMessage(recent)
            } else if (message.sessionType == SessionTypeEnum.Team) {
                val remoteExtension = message.remoteExtension
                // The extension is replaced wholesale with the three mention keys, dropping any
                // other keys the recent contact held.
                if (remoteExtension?.get("type") == "@") {
                    val atUsers = remoteExtension["atUsers"] as? List<*>
                    if (atUsers != null && atUsers.contains(UserInfo.getUserInfo().userId.toString())) {
                        val extension = mutableMapOf<String, Any>()
                        extension["aitMine"] = true
                        extension["aitMineMessageId"] = message.uuid
                        extension["aitMineMessageFromAccount"] = message.fromAccount
                        recent.extension = extension
                        NIMClient.getService(MsgService::class.java).updateRecent(recent)
                    }
                }
                receiveGroupMessage(message, recent)
            }

            // Runs after the conversation lookups start, since those callbacks are async. The
            // notification is built from the same recent contact whatever the session type.
            if (!PhoneUtils.appOnForeground()) { // 后台消息发送Notification
                NIMQYNotificationManager.get().createGroupOrPrivateNotification(MainApplication.getContext(), recent)
            }
        }
    }

    private fun receivePrivateMessage(recentContact: RecentContact) {
        // The cache lookup returns through a callback, so the conversation is pushed only after
        // user info resolves. conversationType 0 marks a private chat, and group chats use 1.
        IMUserAndTeamCache.getUserInfo(recentContact.contactId, {
            LogUtil.d(TAG, "[receivePrivateMessage]")
            val conversationModel = ConversationModel()
            conversationModel.userInfo = it
            val messageModel = ConversationModel.MessageModel()
            messageModel.content = recentContact.desc
            messageModel.time = recentContact.time.toString()
            conversationModel.messageModel = messageModel
            conversationModel.unreadCount = recentContact.unreadCount
            conversationModel.conversationType = 0
            IMConversationModule.nativeToReactUpdateConversation(conversationModel)
        })

    }

    private fun receiveGroupMessage(message: IMMessage, recentContact: RecentContact) {
        val groupId = IMUserAndTeamCache.getGroupIdByTid(recentContact.contactId)
        LogUtil.d(TAG, "[receiveGroupMessage] groupId:$groupId tid:${recentContact.contactId}")
        // A group id different from the tid means the cache had a mapping. An id equal to the tid
        // is treated as no cached mapping, so the id is resolved remotely and the update happens
        // in that callback.
        if (groupId != recentContact.contactId) {
            updateConversation(groupId, message, recentContact)
        } else {
            // 数据库未找到该群(更新数据库)
            NIMClientTeamEx.queryTargetIdByTid(recentContact.contactId, {
                updateConversation(it, message, recentContact)
            })
        }

    }

    private fun updateConversation(
        groupId: String,
        message: IMMessage,
        recentContact: RecentContact
    ) {
        // 群
        Repository.getInstance().getNIMGroupInfo(groupId, { groupInfo, _ ->
            LogUtil.d(TAG, "[updateConversation]:${JSONObject.toJSON(groupInfo)}")
            // The fetched group info may predate this rename notice, so a Name change in the
            // attachment overwrites group_name before the push. The value is cast to String, and
            // anything else throws.
            if (message.msgType == MsgTypeEnum.notification) {
                if (message.attachment is UpdateTeamAttachment) {
                    // 遍历所有更新的字段
                    val attachment = message.attachment as UpdateTeamAttachment
                    for (field in attachment.updatedFields.keys) {
                        if (field == TeamFieldEnum.Name) {
                            groupInfo.group_name = attachment.updatedFields[field] as String
                        }
                    }
                }
            }
            val conversationModel = ConversationModel()
            conversationModel.groupModel = groupInfo
            val messageModel = ConversationModel.MessageModel()
            messageModel.content = recentContact.desc
            messageModel.time = recentContact.time.toString()
            conversationModel.messageModel = messageModel
            conversationModel.unreadCount = recentContact.unreadCount
            conversationModel.conversationType = 1
            // mentionedCount is a flag, not a count. aitMine true with 3 unread gives 1, and
            // aitMine true with 0 unread gives 0, because the flag stays in the extension after
            // the user reads the chat.
            val isAitMe = recentContact.extension?.get("aitMine") as? Boolean ?: false
            // 计算一下未读，如果有至少会有一个
            conversationModel.mentionedCount =
                if (isAitMe && recentContact.unreadCount != 0) {
                    1
                } else {
                    0
                }
            IMConversationModule.nativeToReactUpdateConversation(conversationModel)
        })
    }

    private fun sendNotification(content: String, attachment: CustomAttachment) {

        // With no application context, the notification is silently skipped.
        val context = MainApplication.getContext()
        if (null != context) {
            val random = Random()
            // Each notification gets a random id in 0..9999, so successive notices usually appear
            // as separate entries rather than replacing each other.
            val notification_id: Int = random.nextInt(10000)
            // From API 26 a channel id is required; this method only refers to the "qianyan"
            // channel and does not create it. Older versions use NotificationCompat without a
            // channel.
            if (Build.VERSION.SDK_INT >= 26) {

                val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val builder = Notification.Builder(context, "qianyan")
                builder.setCategory(Notification.CATEGORY_MESSAGE)
                    .setSmallIcon(R.mipmap.logo)
                    .setContentTitle("浅言")
                    .setContentText(content)
                    .setContentIntent(getContentIntent(context, attachment))
                    .setAutoCancel(true)
                    .setChannelId("qianyan")
                val notification = builder.build()
                mNotificationManager.notify(
                    notification_id,
                    notification
                )
            } else {
                val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val builder = NotificationCompat.Builder(context).setSmallIcon(R.mipmap.logo)
                    .setContentIntent(
                        getContentIntent(
                            context,
                            attachment
                        )
                    ) //设置打开意图
                    .setContentTitle("浅言") //设置标题
                    .setContentText(content) //消息内容
                    .setAutoCancel(true)
                val notification = builder.build()
                mNotificationManager.notify(notification_id, notification)
            }
        }
    }

    //得到通知上的intent
    private fun getContentIntent(
        context: Context,
        attachment: CustomAttachment
    ): PendingIntent {
        val intent = Intent(Intent.ACTION_VIEW)
        when (attachment.type) {
            CustomAttachmentType.QYCommentMessage -> {
                val commentMessage = attachment as QYCommentMessage
                // msgType picks the detail page for projectId: 0 is diary, 1 is topic, 2 is scrap.
                // projectId is inserted without encoding.
                when (commentMessage.msgType) {
                    0 -> {
                        intent.data =
                            Uri.parse("qianyan://com.zhy.qianyan?pager=DiaryDetailPage&id=${commentMessage.projectId}")
                    }
                    1 -> {
                        intent.data =
                            Uri.parse("qianyan://com.zhy.qianyan?pager=TopicDetailPage&id=${commentMessage.projectId}")
                    }
                    2 -> {
                        intent.data =
                            Uri.parse("qianyan://com.zhy.qianyan?pager=ScrapDetailPage&id=${commentMessage.projectId}")
                    }
                    else -> {
                        intent.data =
                            Uri.parse("qianyan://com.zhy.qianyan")
                    }
                }
            }

            CustomAttachmentType.QYVipMessage -> { // 在应用Web消息页面打开Dialog提示
                val qyVipMessage = attachment as QYVipMessage
                // Free-text values go through Uri.encode so spaces or '&' cannot break the query.
                // A message "a&b" becomes "a%26b". An empty message opens just the root.
                if (qyVipMessage.message.isNotEmpty()) {
                    intent.data =
                        Uri.parse("qianyan://com.zhy.qianyan?pager=ActivityDialogPage&message=${Uri.encode(qyVipMessage.message)}&type=${Uri.encode(attachment.type.tip)}")
                } else {
                    intent.data =
                        Uri.parse("qianyan://com.zhy.qianyan")
                }
            }
            CustomAttachmentType.QYTopicPkOverMessage -> { // 在应用Web消息页面打开Dialog提示
                val pkMessage = attachment as QYTopicPkOverMessage
                if (pkMessage.message.isNotEmpty()) {
                    intent.data =
                        Uri.parse("qianyan://com.zhy.qianyan?pager=ActivityDialogPage&message=${Uri.encode(pkMessage.message)}&type=${Uri.encode(attachment.type.tip)}&status=${pkMessage.status}&projectId=${Uri.encode(pkMessage.projectId)}")
                } else {
                    intent.data =
                        Uri.parse("qianyan://com.zhy.qianyan")
                }
            }
            CustomAttachmentType.QYGuardMessage -> { // 守护消息
                val guardMsg = attachment as QYGuardMessage
                // Guard types 0, 1 and 2 open DefenderPage with the same fields the foreground
                // path sends to React Native.
                when (guardMsg.msgType) {
                    0, 1, 2 -> {
                        intent.data =
                            Uri.parse("qianyan://com.zhy.qianyan?pager=DefenderPage&msgType=${guardMsg.msgType}&nickname=${Uri.encode(guardMsg.nickname)}&ownerId=${guardMsg.ownerId}&msgId=${guardMsg.msgId}&overDate=${Uri.encode(guardMsg.overDate)}")
                    }
                    else -> {
                        intent.data =
                            Uri.parse("qianyan://com.zhy.qianyan")
                    }
                }
            }
            else -> {
                intent.data =
                    Uri.parse("qianyan://com.zhy.qianyan")
            }
        }
        // The request code is always 0. Two notifications with equal URIs share one PendingIntent,
        // which FLAG_UPDATE_CURRENT refreshes, while different URIs get distinct ones.
        val hangupPendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        return hangupPendingIntent
    }

}
