package logging

import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * One-line descriptions of IM messages and recent contacts for the IM logs.
 */
object MessageLogFormatter {
    @JvmStatic
    fun format(message: IMMessage): String =
        "{uuid:${message.uuid}, session:${message.sessionId}, from:${message.fromAccount}, type:${message.msgType}, status:${message.status}, content:${message.content}}"

    @JvmStatic
    fun format(contact: RecentContact): String =
        "{contact:${contact.contactId}, type:${contact.sessionType}, unread:${contact.unreadCount}, content:${contact.content}}"
}
