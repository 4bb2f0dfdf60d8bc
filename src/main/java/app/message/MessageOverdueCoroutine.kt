package app.message

import app.event.Event
import com.zhy.qianyan.core.data.database.entity.ChatGroupOverdueEntity

/**
 * Looks up an overdue record for this chat and posts a one-shot success event only when none
 * exists.
 */
internal suspend fun MessageViewModel.messageOverdue(chatId: String, type: Int) {
    val overdueEntity: ChatGroupOverdueEntity? = messageRepository.database.chatDao.queryGroupOverdue(groupId = chatId, userId = type)
    if (overdueEntity == null) {
        updateState(queryGroupChatOverdueSuccess = Event(Unit))
    }
}
