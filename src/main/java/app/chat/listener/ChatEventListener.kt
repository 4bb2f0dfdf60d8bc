/*
 * Provides a base listener with one empty, overridable handler per custom chat attachment type and
 * per IMMessage event. MessageDispatcher keeps instances in messageListeners. Subclasses override
 * only the events they need.
 */
package app.chat.listener

import app.chat.attachment.ActTicketMessage
import app.chat.attachment.DiaryAtUserMessage
import app.chat.attachment.QYClubGiftSendMessage
import app.chat.attachment.QYCommentMessage
import app.chat.attachment.QYGuardMessage
import app.chat.attachment.QYLvlMessage
import app.chat.attachment.TopicPkOverMessage
import com.netease.nimlib.sdk.msg.model.IMMessage

abstract class ChatEventListener {
    /**
     * 不做处理
     */
    open fun onActTicketMessage(message: ActTicketMessage?) {

    }

    /**
     * 不做处理
     */
    open fun onClubGiftSendMessage(attachment: QYClubGiftSendMessage?) {

    }

    open fun onCommentMessage(event: QYCommentMessage?) {

    }

    open fun onAttachmentEvent(recent: DiaryAtUserMessage?) {

    }

    /**
     * IMMessage handlers take a non-null message, while attachment handlers accept null.
     */
    open fun onMessageSent(message: IMMessage) {

    }

    open fun onMessageReceived(messages: IMMessage) {

    }

    open fun onTypingEvent(userId: QYGuardMessage?) {

    }

    open fun onMessageRead(result: IMMessage) {

    }

    open fun onMessageUpdated(info: IMMessage) {

    }

    open fun onOnlineEvent(onlineState: QYLvlMessage?) {

    }

    open fun onStatusEvent(wrappers: TopicPkOverMessage?) {

    }
}
