/*
 * Builds, sends, revokes, deletes and queries chat messages through one lazily obtained
 * MsgService. Most senders wrap a custom attachment with MessageBuilder.createCustomMessage and
 * pass it to sendMessage2, which logs it and hands the SDK result to the caller's lambdas through
 * SendCallback; sendWithDefaults supplies DefaultFailCallback instead of a caller's fail lambda.
 * The gift and microphone notices are built with createMessage, which switches off history,
 * roaming, push, unread counting, routing and persistence, and their local copy is deleted once
 * the send is issued. saveRevokeTip stores a local tip whose text depends on who revoked, who sent
 * and the session type.
 */
package app.chat

import android.util.Log
import app.chat.attachment.ChatGiftMessage
import app.chat.attachment.CorpusMessage
import app.chat.attachment.DiaryMessage
import app.chat.attachment.EmoticonMessage
import app.chat.attachment.GiftRedPacketMessage
import app.chat.attachment.InvitationMessage
import app.chat.attachment.MicrophoneStatusMessage
import app.chat.attachment.ScrapMessage
import app.chat.attachment.TopicMessage
import app.chat.attachment.UserMicrophoneMessage
import app.chat.custom.BaseAttachment
import app.cache.ClubCache
import logging.MessageLogFormatter
import app.session.SessionKeyBuilder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum

object MessageHelper {
    /**
     * The getter gets a different JVM name so it does not clash with getMsgService below, which
     * would otherwise have the same JVM signature.
     */
    @get:JvmName("lazyMsgService")
    internal val msgService by lazy { NIMClient.getService(MsgService::class.java) }


    /**
     * 创建消息，
     * setConfig 设置自定义消息配置
     * @param account 会话ID
     * @param sessionType 会话类型
     * @param baseAttachment 消息附件对象
     */
    @JvmStatic
    fun createMessage(
        account: String,
        sessionType: SessionTypeEnum,
        baseAttachment: BaseAttachment
    ) =
        MessageBuilder.createCustomMessage(
            account,
            sessionType,
            baseAttachment
        ).also {
            // 关闭历史、漫游、推送、未读计数、路由和持久化
            it.config = CustomMessageConfig().apply {
                this.enableHistory = false
                this.enableRoaming = false
                this.enablePush = false
                this.enableUnreadCount = false
                this.enableRoute = false
                this.enablePersist = false
            }
        }

    /**
     * Removes this single message from the chat history; the gift and microphone senders call it
     * right after sending.
     */
    @JvmStatic
    fun deleteMessage(message: IMMessage) {
        msgService.deleteChattingHistory(message)
    }

    /**
     * Removes the session with this account and type from the recent contacts.
     */
    @JvmStatic
    fun deleteRecentContact(account: String, sessionTypeEnum: SessionTypeEnum) {
        msgService.deleteRecentContact2(account, sessionTypeEnum)
    }


    /**
     * Returns the same lazily created instance as msgService; saveRevokeTip goes through this
     * accessor.
     */
    fun getMsgService(): MsgService = msgService

    /**
     * Loads messages next to the anchor in the given direction and passes the result or the error
     * to the two lambdas through LambdaRequestCallback.
     */
    @JvmStatic
    fun queryMessageList(
        anchor: IMMessage,
        direction: QueryDirectionEnum,
        onSuccess: Function1<List<IMMessage?>?, Unit>,
        onFail: Function2<Int, String, Unit>
    ) {
        // 20 is the page size, and true asks for the page in ascending order.
        MessageHelper.msgService.queryMessageListEx(
            anchor,
            direction, 20, true
        )
            .setCallback(LambdaRequestCallback(onSuccess, onFail)
            )

    }

    /**
     * The outcome goes to SendMessageCallback together with the revoked message.
     */
    @JvmStatic
    fun revokeMessage2(
        onSuccess: Function0<Unit>,
        onFail: Function2<Int, String, Unit>,
        message: IMMessage
    ) {
        // A new config replaces whatever config the message had. Only roaming is switched off;
        // every other setting keeps its default.
        val config = CustomMessageConfig()
        config.enableRoaming = false
        message.config = config
        msgService.revokeMessage(message).setCallback(
            SendMessageCallback(onSuccess, onFail, message)
        )
    }

    /**
     * 保存撤回消息提示
     */
    fun saveRevokeTip(
        message: IMMessage,
        revokeAccount: String
    ) {
        // The tip goes into the same session as the revoked message.
        val imMessage1 = MessageBuilder.createTipMessage(
            message.sessionId,
            message.sessionType
        )
        // A null sender becomes "", so a non-empty revoker never matches it and the first branch
        // is taken.
        val imMessage2 = message.fromAccount ?: ""
        // Here someone other than the sender revoked it. Example: team session, revoker "42",
        // sender "7", current user 42 gives "你撤回了一条成员消息"; if the current user were 5, the
        // revoker's nickname is put before "撤回了一条成员消息".
        val text = if (revokeAccount.isNotEmpty() && revokeAccount != imMessage2) {
            if (message.sessionType == SessionTypeEnum.Team) {
                // The current user id is compared as a string; with no user info the comparison is
                // against "0".
                if (revokeAccount != (Session.userInfo?.userId ?: 0).toString()) {
                    SessionKeyBuilder.getNickname(
                        message.sessionId,
                        revokeAccount
                    ) + "撤回了一条成员消息"
                } else {
                    "你撤回了一条成员消息"
                }
            } else {
                "撤回了一条消息"
            }
        } else {
            // The revoker is empty or is the sender. A team tip is built from the sender's
            // account.
            if (message.sessionType == SessionTypeEnum.Team) {
                SessionKeyBuilder.getNickname(
                    message.sessionId,
                    imMessage2
                ) + "撤回了一条消息"
            } else {
                // In a non-team session the text only tells whether the sender was the current
                // user or the other side.
                if (message.fromAccount != (Session.userInfo?.userId ?: 0).toString()) {
                    "对方撤回了一条消息"
                } else {
                    "你撤回了一条消息"
                }

            }
        }
        /** 这里设置为撤回提示的自定义消息内容，请开发者根据业务自行设置 */
        imMessage1.content = text
        // The status is set by hand because the tip is saved locally, not sent.
        imMessage1.status = MsgStatusEnum.success


        // Only unread counting is switched off, so the saved tip does not raise the session's
        // unread count.
        val config = CustomMessageConfig()
        config.enableUnreadCount = false

        imMessage1.config = config


        /** 设置消息的本地时间 */
        val createTime = message.time
        // true asks the SDK to notify observers of the new local message. Passing the revoked
        // message's time keeps the tip where that message stood in the history.
        getMsgService().saveMessageToLocalEx(
            imMessage1, true,
            createTime
        )
    }


    /**
     * 发送自定义消息
     */
    @JvmStatic
    fun sendStyledMessage(
        tid: String,
        sessionTypeEnum: SessionTypeEnum,
        corpusId: Int,
        title: String,
        imageUrl: String,
        price: Int,
        createUserId: Int,
        onSuccess: Function0<Unit>,
        onFail: Function2<Int, String, Unit>
    ) {
        // The message keeps the default config, unlike those built with createMessage; the five
        // values are copied into CorpusMessage as given.
        sendMessage2(
            onSuccess, onFail,
            MessageBuilder.createCustomMessage(
                tid, sessionTypeEnum,
                CorpusMessage().apply {
                    this.corpusId = corpusId
                    this.title = title
                    this.imageUrl = imageUrl
                    this.price = price
                    this.createUserId = createUserId
                }
            )
        )
    }

    /**
     * 发送自定义消息
     */
    @JvmStatic
    fun sendCardMessage(
        tid: String,
        sessionTypeEnum: SessionTypeEnum,
        diaryId: Int,
        title: String,
        imageUrl: String,
        onSuccess: Function0<Unit>,
        onFail: Function2<Int, String, Unit>
    ) {
        // title is stored in the attachment's content field, not in a title field.
        sendMessage2(
            onSuccess, onFail, MessageBuilder.createCustomMessage(
                tid, sessionTypeEnum, DiaryMessage().also {
                    it.diaryId = diaryId
                    it.content = title
                    it.imageUrl = imageUrl
                }
            )
        )
    }

    /**
     * 发送自定义消息
     */
    @JvmStatic
    fun sendIconMessage(
        tid: String,
        sessionTypeEnum: SessionTypeEnum,
        eid: Int,
        name: String,
        icon: String,
        sourceId: Int
    ) {
        // No callbacks are taken: success is ignored and failure goes to DefaultFailCallback
        // through sendWithDefaults.
        sendWithDefaults(
            MessageBuilder.createCustomMessage(
                tid, sessionTypeEnum, EmoticonMessage()
                    .also {
                        it.eid = eid
                        it.name = name
                        it.icon = icon
                        it.sourceId = sourceId
                    }
            ),
            onSuccess = {}
        )
    }

    /**
     * 发送自定义消息
     */
    fun sendTextMessage(
        tid: String,
        sessionTypeEnum: SessionTypeEnum,
        redpackId: Int,
        content: String,
        onSuccess: Function0<Unit>,
        onFail: Function2<Int, String, Unit>
    ) {
        // The attachment is a GiftRedPacketMessage, and content becomes its redPacketTitle.
        sendMessage2(onSuccess, onFail, MessageBuilder
            .createCustomMessage(
                tid, sessionTypeEnum, GiftRedPacketMessage()
                    .also {
                        it.redPacketTitle = content
                        it.redpackId = redpackId
                    }
            )
        )
    }

    @JvmStatic
    fun sendTextMessageDefault(
        tid: String,
        sessionTypeEnum: SessionTypeEnum,
        redpackId: Int,
        content: String,
        onFail: Function2<Int, String, Unit>
    ) {
        // Same send with the success lambda left empty, so only failures reach the caller.
        sendTextMessage(tid, sessionTypeEnum, redpackId, content, onSuccess = {}, onFail = onFail)
    }

    /**
     * 链接消息
     */
    @JvmStatic
    fun sendLinkMessage(
        tid: String,
        sessionTypeEnum: SessionTypeEnum,
        invitationId: Int,
        title: String,
        imageUrl: String,
        onSuccess: Function0<Unit>,
        onFail: Function2<Int, String, Unit>
    ) {
        // title is stored in the attachment's content field.
        sendMessage2(onSuccess, onFail, MessageBuilder.createCustomMessage(
            tid, sessionTypeEnum, InvitationMessage().also {
                it.invitationId = invitationId
                it.content = title
                it.imageUrl = imageUrl
            }
        ))
    }

    /**
     * 发送消息
     */
    fun sendMessage2(
        success: Function0<Unit>,
        fail: Function2<Int, String, Unit>,
        msg: IMMessage
    ) {
        // The message is logged through MessageLogFormatter before it is handed to the SDK.
        Log.d("Wanzi", "发送消息:" + MessageLogFormatter.format(msg))
        // false marks this as a first send, not a resend; the result arrives asynchronously
        // through SendCallback.
        msgService.sendMessage(msg, false).setCallback(
            SendCallback(success, fail)
        )
    }

    /**
     * 使用默认回调发送消息
     */
    @JvmStatic
    fun sendWithDefaults(
        msg: IMMessage,
        onSuccess: Function0<Unit> = {},
    ) {
        // The caller can pass a success lambda, but failures always go to a new
        // DefaultFailCallback.
        sendMessage2(
            onSuccess, DefaultFailCallback(), msg
        )
    }


    /**
     * 分享他人的文章
     */
    @JvmStatic
    fun sendShareMessage(
        tid: String,
        sessionTypeEnum: SessionTypeEnum,
        bookId: Int,
        title: String,
        imageUrl: String,
        onSuccess: Function0<Unit>,
        onFail: Function2<Int, String, Unit>
    ) {
        // bookId, title and imageUrl go into a ScrapMessage; the message keeps the default config.
        sendMessage2(onSuccess, onFail, MessageBuilder.createCustomMessage(
            tid, sessionTypeEnum,
            ScrapMessage()
                .also {
                    it.bookId = bookId
                    it.title = title
                    it.imageUrl = imageUrl
                }
        ))

    }

    /**
     * 话题
     */
    @JvmStatic
    fun sendProfileMessage(
        tid: String,
        sessionTypeEnum: SessionTypeEnum,
        topicId: Int,
        title: String,
        imageUrl: String,
        onSuccess: Function0<Unit>,
        onFail: Function2<Int, String, Unit>
    ) {
        // topicId, title and imageUrl go into a TopicMessage; the message keeps the default
        // config.
        sendMessage2(onSuccess, onFail, MessageBuilder.createCustomMessage(
            tid, sessionTypeEnum, TopicMessage()
                .also {
                    it.topicId = topicId
                    it.title = title
                    it.imageUrl = imageUrl
                }
        ))
    }

    /**
     * Sends a gift attachment to a team session. The sender fields come from the current session
     * user, not from a parameter.
     */
    fun sendGiftMessage(
        giftNum: Int,
        sessionId: String,
        receiveUsers: String,
        giftImg: String,
        giftName: String,
        gifUrl: String
    ) {
        val giftMsg = ChatGiftMessage()
        // With no user info the sender id is 0 and a fixed default avatar address is used.
        giftMsg.sendUserId = Session.userInfo?.userId ?: 0
        giftMsg.sendUserAvatar =
            Session.userInfo?.avatar
                ?: "https://cdn.example/static/img/default_avatar.jpg"
        giftMsg.receiveUsers = receiveUsers
        giftMsg.giftNum = giftNum
        giftMsg.giftImg = giftImg
        giftMsg.giftName = giftName
        giftMsg.dynamicImg = gifUrl

        // The session type is always Team, and createMessage switches off history, roaming, push,
        // unread counting, routing and persistence.
        val msg = createMessage(
            sessionId,
            SessionTypeEnum.Team,
            giftMsg
        )

        sendWithDefaults(msg)

        // The deletion runs right after the send is started. It does not wait for the send
        // callback.
        deleteMessage(msg)

    }

    /**
     * Unlike the gift message, this notice uses createCustomMessage with the default config, and
     * its local copy is kept.
     */
    fun sendTeamNotice(sessionId: String, groupId: String, isOpen: String) {
        sendWithDefaults(
            MessageBuilder.createCustomMessage(
                sessionId, SessionTypeEnum.Team, MicrophoneStatusMessage()
                    .also {
                        it.groupId = groupId
                        it.isOpen = isOpen
                    }
            )
        )
    }

    fun sendGroupNotification(status: Int, userType: Int, groupId: String) {
        val massage2 = UserMicrophoneMessage()

        // The user id is sent as a string, "0" when there is no user info.
        massage2.userId = (Session.userInfo?.userId ?: 0).toString()
        massage2.groupId = groupId
        massage2.status = status
        massage2.userType = userType
        // ClubCache.resolve turns the group id into the team account to send to. If it returns the
        // group id unchanged, nothing is sent.
        val account = ClubCache.resolve(groupId)
        if (account != groupId) {
            val msg2 = createMessage(
                account = account,
                sessionType = SessionTypeEnum.Team,
                baseAttachment = massage2
            )
            sendWithDefaults(msg2)
            // As with gifts, the local copy is deleted right after the send is started.
            deleteMessage(msg2)

        }
    }
}
