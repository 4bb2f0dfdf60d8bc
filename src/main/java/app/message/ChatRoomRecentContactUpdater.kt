package app.message

import app.cache.ClubCache
import chat.RecentContactItem
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.core.data.model.ChatRoom
import helper.getRecentContactDesc
import app.chat.Login
import im.MessageHelper
import kotlinx.coroutines.CoroutineScope

class ChatRoomRecentContactUpdater(
    private val rooms: List<ChatRoom>,
    private val fragment: MessageFragment
) {
    suspend operator fun CoroutineScope.invoke() {
        // When logged out, neither the rooms nor the adapter are touched.
        if (!Login.isLoggedIn()) return
        rooms.forEach { chatRoom ->
            val contactId = chatRoom.tid
            // Rooms with no recent contact keep their previous desc, time and unread values.
            MessageHelper.getAllRecentContact(
                contactId,
                SessionTypeEnum.Team
            )?.let {
                val contactItem = RecentContactItem(it)
                contactItem.desc = getRecentContactDesc(it)
                chatRoom.desc = contactItem.desc
                chatRoom.aitMe = contactItem.aitMe
                chatRoom.time = contactItem.time
                chatRoom.unreadCount = contactItem.unreadCount
                // Mute is updated only when team info is cached, so otherwise the old value stays.
                ClubCache.getTeamInfo(chatRoom.tid)?.let { team ->
                    chatRoom.mute = team.mute
                }
            }
        }
        // The whole list is submitted after the loop, since rooms are changed in place.
        fragment.messageAdapter.submitList(rooms)
    }
}
