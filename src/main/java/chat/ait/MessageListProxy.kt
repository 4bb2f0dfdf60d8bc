/*
 * Lists the operations a message list offers its caller. These cover showing or hiding a hint for
 * a session and account, and reporting ait selections and cancellations by start offset and
 * length. They also cover inserting items at an anchor message, replacing, removing, updating and
 * revoking messages, paging, scrolling and refreshing.
 */
package chat.ait

import com.netease.nimlib.sdk.msg.model.IMMessage
import java.util.ArrayList

interface MessageListProxy {
    fun showAitHint(sessionId: String, account: String)

    fun hideAitHint()

    fun insertMessages(messageItems: List<String?>, anchor: IMMessage)

    fun clearAitMessages()

    fun onAitSelected(start: Int, length: Int, name: String)

    fun onAitCancelled(start: Int, length: Int, account: String)

    fun removeMessageAt(index: Int)

    fun hasMoreMessages(): Boolean

    fun loadMoreMessages()

    fun scrollToBottom()

    fun refreshMessages()

    fun onMessageSent(message: IMMessage)

    fun onMessageUpdated(message: IMMessage)

    fun onMessageRevoked(message: IMMessage)

    fun setMessages(messageItems: ArrayList<IMMessage>)
}
