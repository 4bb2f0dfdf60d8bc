package app.message

import chat.RecentContactItem
import kotlinx.coroutines.CoroutineScope

class ChatRoomRecentContactRefresher(
    private val fragment: MessageFragment,
    private val contact: RecentContactItem
) {
    suspend operator fun CoroutineScope.invoke() {
        // Every room whose tid matches is updated and redrawn, not only the first.
        fragment.messageAdapter.rooms.forEachIndexed { index, chatRoom ->
            if (chatRoom.tid == contact.recentContact.contactId) {
                chatRoom.desc = contact.desc
                chatRoom.aitMe = contact.aitMe
                chatRoom.time = contact.time
                chatRoom.unreadCount = contact.unreadCount
                // Mute becomes null when the contact has no team info, unlike the updater, which
                // leaves it unchanged.
                chatRoom.mute = contact.teamInfo?.mute
                fragment.messageAdapter.notifyItemChanged(index)
            }
        }
    }
}
