/*
 * Wraps the NetEase IM MsgService in a singleton of helpers that delete local history, resend,
 * insert revoke tips and build and send the app's custom chat attachments. Each sending helper
 * other than sendMessage fills one attachment object, wraps it with MessageBuilder into an
 * IMMessage for a session id and type, and passes it to sendMessage, which logs it and maps the
 * SDK callback onto Kotlin lambdas. The team-only helpers first turn a group id into a team id
 * through IMUserAndTeamCache and stop quietly when no mapping exists. sendUserMicrophoneMessage,
 * sendChatGiftMessage and sendUserEnterChatMessage send with history, roaming, push, unread count,
 * routing and persistence turned off, then delete the local copy.
 */
package com.zhy.qianyan.im.helper

import com.alibaba.fastjson.JSONObject
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.im.extension.ChatGiftMessage
import com.zhy.qianyan.im.extension.EmoticonMessage
import com.zhy.qianyan.im.extension.FineGoodsMessage
import com.zhy.qianyan.im.extension.GiftRedPacketMessage
import com.zhy.qianyan.im.extension.GiftRedPacketTipsMessage
import com.zhy.qianyan.im.extension.InvitationMessage
import com.zhy.qianyan.im.extension.MicrophoneStatusMessage
import com.zhy.qianyan.im.extension.QYArticleMessage
import com.zhy.qianyan.im.extension.QYDiaryMessage
import com.zhy.qianyan.im.extension.QYScrapMessage
import com.zhy.qianyan.im.extension.QYTopicMessage
import com.zhy.qianyan.im.extension.RemoveMicrophoneMessage
import com.zhy.qianyan.im.extension.TopicPkMessage
import com.zhy.qianyan.im.extension.TopicPkTipMessage
import com.zhy.qianyan.im.extension.UserMicrophoneMessage
import com.zhy.qianyan.im.util.MessageRevokeTip
import com.zhy.qianyan.utils.LogUtil

/**
 * 消息操作封装相关方法
 */
object NIMClientMsgEx {

    /**
     * Log tag computed on first use from the object's class, so it reads "NIMClientMsgEx";
     * internal so other code in the module can log under the same tag.
     */
    internal val TAG: String by lazy {
        javaClass.simpleName
    }

    /**
     * Fetched once, when this object is first accessed, and shared by every helper below, so
     * NIMClient has to be set up before any of them is called.
     */
    private val msgService: MsgService = NIMClient.getService(MsgService::class.java)

    /**
     * 删除消息
     */
    fun deleteChattingHistory(message: IMMessage){
        msgService.deleteChattingHistory(message)
    }

    /**
     * 删除消息的最近联系者
     */
    fun deleteRecentContact(account: String,sessionTypeEnum: SessionTypeEnum){
        msgService.deleteRecentContact2(account,sessionTypeEnum)
    }

    /**
     * 撤回消息
     */
    fun revokeMessage(message: IMMessage, revokeAccount: String) {
        // The tip is created in the same session and with the same session type as the revoked
        // message, so it appears in that conversation.
        val tip = MessageBuilder.createTipMessage(message.sessionId, message.sessionType)
        tip.content = MessageRevokeTip.getRevokeTipContent(message, revokeAccount)
        // Marked as already successful because it is only stored locally and never sent.
        tip.status = MsgStatusEnum.success
        val config = CustomMessageConfig()
        // A locally inserted tip must not raise the conversation's unread badge.
        config.enableUnreadCount = false
        tip.config = config
        // Passing the revoked message's own time stores the tip at that point in the timeline, not
        // at the current time.
        NIMClientMsgEx.saveMessageToLocalEx(tip, message.time)
    }

    //简单封装发送消息
    fun sendMessage(
        message: IMMessage,
        onSuccess: () -> Unit = {},
        onFail: (code: String) -> Unit = {}
    ) {
        // Serialises the whole IMMessage with fastjson for the debug log before sending.
        LogUtil.d(TAG, "发送消息:${JSONObject.toJSON(message)}")
        // The false argument marks this as a first send, not a resend; compare resendMessage.
        msgService.sendMessage(message,false).setCallback(object : RequestCallback<Void> {
            override fun onSuccess(param: Void?) {
                LogUtil.d(TAG, "发送消息成功")
                onSuccess()
            }
            override fun onFailed(code: Int) {
                LogUtil.d(TAG, "发送消息失败:$code")
                // The SDK's integer error code is turned into a string, so callers get, for
                // example, "408" and not an Int.
                onFail("$code")
            }
            override fun onException(exception: Throwable?) {
                LogUtil.d(TAG, "发送消息异常:$exception")
                // Exceptions go to the same onFail lambda as error codes, as the exception's
                // string form, which reads "null" when the SDK passes no exception.
                onFail("$exception")
            }
        })
    }


    /**
     * Sends again with the resend flag set to true, with no callback and no logging, so the caller
     * does not learn the outcome here.
     */
    fun resendMessage(message: IMMessage) {
        msgService.sendMessage(message,true)
    }

    /**
     * 发送话题pk提示消息
     */
    fun sendTopicPkTipMessage(
        targetId: String,
        sessionTypeEnum: SessionTypeEnum,
        tip: String
    ) {
        // Only the tip text is set; the message goes out through sendMessage with the default
        // no-op callbacks.
        val attachment = TopicPkTipMessage()
        attachment.tip = tip
        val iMMessage =
            MessageBuilder.createCustomMessage(
                targetId,
                sessionTypeEnum,
                attachment
            )
        sendMessage(iMMessage)
    }

    /**
     * 麦序状态
     */
    fun sendMicrophoneStatusMessage(groupId: String,isOpen: String){
        val messageInfo = MicrophoneStatusMessage()
        messageInfo.groupId = groupId
        messageInfo.isOpen = isOpen
        // The lookup result is compared with the input group id to find out whether a team id was
        // cached.
        val tid = IMUserAndTeamCache.getTidByGroupId(groupId)
        if (tid == groupId){
            //我们没有缓存，不发送
            return
        }
        // Always sent as a team message, whatever session the group belongs to, with the default
        // no-op callbacks.
        val attachment = MessageBuilder.createCustomMessage(tid, SessionTypeEnum.Team, messageInfo)
        sendMessage(attachment)
    }

    /**
     * 赠送-红包-发出者领取-提示
     */
    fun sendGiftRedPacketTipsMessage(
        tid: String,
        sessionTypeEnum: SessionTypeEnum,
        own: Int,
        redStatus: Int,
        sendUserId: Int,
        sendUserName: String
    ) {
        val messageInfo = GiftRedPacketTipsMessage()
        // Receiver name and id come from the locally signed-in user, while the sender fields come
        // from the caller.
        messageInfo.receiveUserName = UserInfo.getUserInfo().nickname
        messageInfo.own = own
        messageInfo.redStatus = redStatus
        messageInfo.sendUserName = sendUserName
        messageInfo.receiveUserId = UserInfo.getUserInfo().userId
        messageInfo.sendUserId = sendUserId
        // Only a P2P session maps to 0; a Team session, or any other type, maps to 1.
        messageInfo.conversationType = if (sessionTypeEnum == SessionTypeEnum.P2P) 0 else 1
        val attachment = MessageBuilder.createCustomMessage(tid, sessionTypeEnum, messageInfo)
        sendMessage(attachment)
    }

    /**
     * 发送课文消息
     */
    fun sendArticleMessage(
        tid: String,
        sessionTypeEnum: SessionTypeEnum,
        id: Int,
        title: String,
        imageUrl: String,
        price: Int,
        createUserId: Int,
        onSuccess: () -> Unit,
        onFail: (code: String) -> Unit
    ) {
        val messageInfo = QYArticleMessage()
        // The passed id is stored as corpusId on the attachment.
        messageInfo.corpusId = id
        messageInfo.title = title
        messageInfo.imageUrl = imageUrl
        messageInfo.price = price
        messageInfo.createUserId = createUserId
        val attachment = MessageBuilder.createCustomMessage(tid, sessionTypeEnum, messageInfo)
        // The caller's lambdas are wrapped and forwarded unchanged, so success and the stringified
        // failure reach the caller.
        sendMessage(attachment, onSuccess = { onSuccess() }, onFail = { onFail(it) })
    }

    /**
     * 发送话题消息
     */
    fun sendTopicMessage(
        tid: String,
        sessionTypeEnum: SessionTypeEnum,
        id: Int,
        title: String,
        imageUrl: String,
        onSuccess: () -> Unit,
        onFail: (code: String) -> Unit
    ) {
        val messageInfo = QYTopicMessage()
        messageInfo.topicId = id
        messageInfo.title = title
        messageInfo.imageUrl = imageUrl
        val attachment = MessageBuilder.createCustomMessage(tid, sessionTypeEnum, messageInfo)
        sendMessage(attachment, onSuccess = { onSuccess() }, onFail = { onFail(it) })
    }

    /**
     * 发送碎碎念消息
     */
    fun sendScrapMessage(
        tid: String,
        sessionTypeEnum: SessionTypeEnum,
        id: Int,
        title: String,
        imageUrl: String,
        onSuccess: () -> Unit,
        onFail: (code: String) -> Unit
    ) {
        val messageInfo = QYScrapMessage()
        // The shared id parameter is stored here as bookId.
        messageInfo.bookId = id
        messageInfo.title = title
        messageInfo.imageUrl = imageUrl
        val attachment = MessageBuilder.createCustomMessage(tid, sessionTypeEnum, messageInfo)
        sendMessage(attachment, onSuccess = { onSuccess() }, onFail = { onFail(it) })
    }


    /**
     * 日记本
     */
    fun sendDiaryMessage(
        tid: String,
        sessionTypeEnum: SessionTypeEnum,
        id: Int,
        title: String,
        imageUrl: String,
        onSuccess: () -> Unit,
        onFail: (code: String) -> Unit
    ) {
        val messageInfo: QYDiaryMessage = QYDiaryMessage()
        messageInfo.diaryId = id
        // The title parameter fills the attachment's content field; this attachment has no
        // separate title.
        messageInfo.content = title
        messageInfo.imageUrl = imageUrl
        val attachment = MessageBuilder.createCustomMessage(tid, sessionTypeEnum, messageInfo)
        sendMessage(attachment, { onSuccess() }, { onFail(it) })
    }

    /**
     * 邀约
     */
    fun sendInvitationMessage(
        tid: String,
        sessionTypeEnum: SessionTypeEnum,
        id: Int,
        title: String,
        imageUrl: String,
        onSuccess: () -> Unit,
        onFail: (code: String) -> Unit
    ) {
        val messageInfo = InvitationMessage()
        messageInfo.invitationId = id
        // As with the diary message, title is written into content.
        messageInfo.content = title
        messageInfo.imageUrl = imageUrl
        val attachment = MessageBuilder.createCustomMessage(tid, sessionTypeEnum, messageInfo)
        sendMessage(attachment, { onSuccess() }, { onFail(it) })
    }

    /**
     * 精品好物
     */
    fun sendFineGoodMessage(
        tid: String,
        sessionTypeEnum: SessionTypeEnum,
        id: Int,
        shopId: Int,
        title: String,
        imageUrl: String,
        onSuccess: () -> Unit,
        onFail: (code: String) -> Unit
    ) {
        val messageInfo: FineGoodsMessage = FineGoodsMessage()
        // Both the goods id and the shop id are carried in the attachment.
        messageInfo.id = id
        messageInfo.shopId = shopId
        messageInfo.title = title
        messageInfo.imageUrl = imageUrl
        val attachment = MessageBuilder.createCustomMessage(tid, sessionTypeEnum, messageInfo)
        sendMessage(attachment, { onSuccess() }, { onFail(it) })
    }

    /**
     * 发送话题对战消息
     */
    fun sendTopicPkMessage(
        tid: String,
        sessionTypeEnum: SessionTypeEnum,
        pkId: Int,
        title: String,
        qbVal: Int,
        redTitle: String,
        redId: Int,
        blueTitle: String,
        blueId: Int,
        onSuccess: () -> Unit,
        onFail: (code: String) -> Unit
    ) {
        val data = TopicPkMessage()
        data.pkId = pkId
        data.title = title
        data.qbVal = qbVal
        data.redTitle = redTitle
        data.redId = redId
        data.blueTitle = blueTitle
        data.blueId = blueId
        // All seven PK fields are copied onto the attachment before MessageBuilder wraps it.
        val attachment = MessageBuilder.createCustomMessage(tid, sessionTypeEnum, data)
        sendMessage(attachment, { onSuccess() }, { onFail(it) })
    }

    /**
     * 赠送-红包
     */
    fun sendGiftRedPacketMessage(
        tid: String,
        sessionTypeEnum: SessionTypeEnum,
        redId: String,
        content: String,
        onSuccess: () -> Unit,
        onFail: () -> Unit
    ) {
        val messageInfo = GiftRedPacketMessage()
        messageInfo.redPacketTitle = content
        messageInfo.redPackId = redId
        val attachment = MessageBuilder.createCustomMessage(tid, sessionTypeEnum, messageInfo)
        // The failure code or exception string from sendMessage is dropped; onFail takes no
        // arguments.
        sendMessage(attachment, { onSuccess() }, { onFail() })
    }

    /**
     * 移除指定麦序用户
     */
    fun sendRemoveMicrophoneMessage(targetId: String, userId: String, userName: String) {
        val messageInfo = RemoveMicrophoneMessage()
        messageInfo.userId = userId
        messageInfo.userName = userName
        // The attachment keeps the caller's group id, while the message itself is addressed to the
        // cached team id found below.
        messageInfo.groupId = targetId
        val tid = IMUserAndTeamCache.getTidByGroupId(targetId)
        if (tid == targetId){
            //我们没有缓存，不发送
            return
        }
        val attachment = MessageBuilder.createCustomMessage(tid, SessionTypeEnum.Team, messageInfo)
        sendMessage(attachment)
    }

    /**
     * 表情包
     */
    fun sendEmoticonMessage(
        tid: String,
        sessionTypeEnum: SessionTypeEnum,
        eid: Int,
        name: String,
        icon: String,
        sourceId: Int,
        onSuccess: () -> Unit = {},
        ) {
        val messageInfo = EmoticonMessage()
        messageInfo.eid = eid
        messageInfo.name = name
        messageInfo.icon = icon
        messageInfo.sourceId = sourceId
        val attachment = MessageBuilder.createCustomMessage(tid, sessionTypeEnum, messageInfo)
        // Only onSuccess is forwarded; a failed send is only logged by sendMessage.
        sendMessage(attachment, { onSuccess() })
    }

    /**
     * 用户状态
     */
    fun sendUserMicrophoneMessage(groupId: String, status: Int, userType: Int) {
        val attachment = UserMicrophoneMessage()
        // The user id is the signed-in user's numeric id converted to a string.
        attachment.userId = UserInfo.getUserInfo().userId.toString()
        attachment.groupId = groupId
        attachment.status = status
        attachment.userType = userType
        val tid = IMUserAndTeamCache.getTidByGroupId(groupId)
        if (tid == groupId){
            //我们没有缓存，不发送
            return
        }
        val message =
            NIMClientMsgEx.createNoNotifyCustomMsg(tid, SessionTypeEnum.Team, attachment)
        sendMessage(message)
        // Called right after the send is started, without waiting for its callback, so no local
        // copy is kept.
        NIMClientMsgEx.deleteChattingHistory(message)
    }

    /**
     * 送礼物
     */
    fun sendChatGiftMessage(
        groupId: String,
        receiveUsers: String,
        giftNum: Int,
        giftImg: String,
        giftName: String
    ) {
        val attachment = ChatGiftMessage()
        attachment.sendUserId = UserInfo.getUserInfo().userId
        // Sender id and avatar are taken from the signed-in user; receiveUsers is passed through
        // as the single string the caller gives.
        attachment.sendUserAvatar = UserInfo.getUserInfo().avatar
        attachment.receiveUsers = receiveUsers
        attachment.giftNum = giftNum
        attachment.giftImg = giftImg
        attachment.giftName = giftName
        val tid = IMUserAndTeamCache.getTidByGroupId(groupId)
        if (tid == groupId){
            //我们没有缓存，不发送
            return
        }
        val message =
            NIMClientMsgEx.createNoNotifyCustomMsg(tid, SessionTypeEnum.Team, attachment)
        sendMessage(message)
        // As with the microphone status, the local copy is deleted straight after the send is
        // started.
        NIMClientMsgEx.deleteChattingHistory(message)
    }

    /**
     * 用户进群
     */
    fun sendUserEnterChatMessage(tid: String) {
        val userMicrophoneMessage = UserMicrophoneMessage()
        // User id and group id are both set to "0" and status to 1, unlike
        // sendUserMicrophoneMessage, which uses real ids.
        userMicrophoneMessage.userId = "0"
        userMicrophoneMessage.groupId = "0"
        userMicrophoneMessage.status = 1
        // Addressed to the tid as given, with no IMUserAndTeamCache lookup, so this send is never
        // skipped.
        val message =
            MessageBuilder.createCustomMessage(tid, SessionTypeEnum.Team, userMicrophoneMessage)
        // Sets the same six config switches as createNoNotifyCustomMsg, but inline.
        val config = CustomMessageConfig()
        config.enableHistory = false
        config.enableRoaming = false
        config.enablePush = false
        config.enableUnreadCount = false
        config.enableRoute = false
        config.enablePersist = false
        message.config = config
        sendMessage(message)
        deleteChattingHistory(message)
    }

    /**
     * Builds a custom message whose config turns off server history, roaming sync, push, the
     * unread counter, routing and persistence, so receivers handle it as a passing signal and not
     * as a chat entry.
     */
    private fun createNoNotifyCustomMsg(tid: String, sessionTypeEnum: SessionTypeEnum, attachment: MsgAttachment): IMMessage{
        val message =
            MessageBuilder.createCustomMessage(tid, sessionTypeEnum, attachment)
        val config = CustomMessageConfig()
        config.enableHistory = false
        config.enableRoaming = false
        config.enablePush = false
        config.enableUnreadCount = false
        config.enableRoute = false
        config.enablePersist = false
        message.config = config
        return message
    }

    /**
     * 保存消息到本地
     * @param message 消息
     * @param time 时间
     */
    private fun saveMessageToLocalEx(message: IMMessage, time: Long) {
        // Stores the message only in the local database, passing true and the given timestamp to
        // the SDK; nothing is sent to the server.
        msgService.saveMessageToLocalEx(message, true, time)
    }

}
