/*
 * Copies one recent contact's summary onto every header chat room whose tid equals the contact's
 * id, then notifies the adapter for each changed position. Rows are changed in place; if teamInfo
 * is null, isMute becomes null.
 */
package app.message

import app.conversation.RecentContactItem
import kotlinx.coroutines.CoroutineScope

class ChatRoomRecentContactRefresher(
    private val fragment: MessageFragment,
    private val contact: RecentContactItem
) {
    suspend operator fun CoroutineScope.invoke() {
        fragment.headerAdapter.items.forEachIndexed { index, chatRoom ->
            if (chatRoom.tid == contact.recentContact.contactId) {
                chatRoom.desc = contact.desc
                chatRoom.isAitMe = contact.aitMe
                chatRoom.time = contact.time
                chatRoom.unreadCount = contact.unreadCount.toLong()
                chatRoom.isMute = contact.teamInfo?.mute
                fragment.headerAdapter.notifyItemChanged(index)
            }
        }
    }
}
