/*
 * Fills each given chat room from its team recent contact, then submits the whole list to the
 * header adapter. Rooms with no recent contact keep their old values; when not logged in, nothing
 * is queried and nothing is submitted.
 */
package app.message

import app.cache.ClubCache
import app.conversation.RecentContactItem
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.core.data.model.ChatRoom
import app.chat.message.getDesc
import app.chat.Login
import app.chat.MessageHelper
import kotlinx.coroutines.CoroutineScope

class ChatRoomRecentContactUpdater(
    private val rooms: List<ChatRoom>,
    private val fragment: MessageFragment
) {
    suspend operator fun CoroutineScope.invoke() {
        if (!Login.isLoggedIn()) return
        rooms.forEach { chatRoom ->
            val contactId = chatRoom.tid
            MessageHelper.getMsgService().queryRecentContact(
                contactId,
                SessionTypeEnum.Team
            )?.let {
                val contactItem = RecentContactItem(it)
                contactItem.desc = it.getDesc()
                chatRoom.desc = contactItem.desc
                chatRoom.isAitMe = contactItem.aitMe
                chatRoom.time = contactItem.time
                chatRoom.unreadCount = contactItem.unreadCount.toLong()
                // Mute is only overwritten when the club cache has the team; otherwise the room
                // keeps its previous isMute.
                ClubCache.getTeamInfo(chatRoom.tid)?.let { team ->
                    chatRoom.isMute = team.mute
                }
            }
        }
        fragment.headerAdapter.submitList(rooms)
    }
}
