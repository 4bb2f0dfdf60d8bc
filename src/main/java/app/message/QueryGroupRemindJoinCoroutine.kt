package app.message

import com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity

internal suspend fun MessageViewModel.queryGroupRemindJoinCoroutine(id: Int) {
    val joinEntity = messageRepository.database.chatDao().queryGroupChatRemindJoinMC(id)
    // With no stored row, posts a placeholder for this group with zero remind and join times.
    if (joinEntity != null) {
        postState(remindJoinMC = Event(joinEntity))
    } else {
        postState(remindJoinMC = Event(ChatGroupRemindJoinMCEntity(groupId = id, remindTime = 0L, joinTime = 0L)))
    }
}
