package app.message

import app.event.Event
import com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity

internal suspend fun MessageViewModel.queryGroupRemindJoinCoroutine(groupId: String, id: Int) {
    val joinEntity = messageRepository.database.chatDao.queryGroupRemindJoinMC(groupId, id, 0)
    // With no stored row, posts a placeholder for this user with zero owner and VIP remind dates.
    if (joinEntity != null) {
        updateState(queryGroupChatRemindJoinMCSuccess = Event(joinEntity))
    } else {
        updateState(queryGroupChatRemindJoinMCSuccess = Event(ChatGroupRemindJoinMCEntity(userId = id, ownerDate = 0L, vipDate = 0L)))
    }
}
