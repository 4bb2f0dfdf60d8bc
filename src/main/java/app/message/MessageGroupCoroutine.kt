package app.message

import app.event.Event
import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity

/**
 * Finds the stored group chat info for this group. If none exists, it inserts a new record with
 * isSoundOff set to 0. It then posts the record to the UI as a one-shot event.
 */
internal suspend fun MessageViewModel.messageGroup(groupType: Int, groupId: String, type: String) {
    val chatDao = messageRepository.database.chatDao
    val oldEntity = chatDao.queryGroupInfoByName(groupId, type, groupType)
    if (oldEntity == null) {
        val newEntity = ChatGroupInfoEntity(groupId = groupId, tid = type, userId = groupType, isSoundOff = 0)
        chatDao.insertChatGroupInfo(newEntity)
        // Reads the record back after the insert so that fields filled by the database appear, and
        // uses the unsaved entity if the read returns null.
        updateState(queryGroupChatInfo = Event(chatDao.queryGroupInfoByName(groupId, type, groupType) ?: newEntity))
    } else {
        updateState(queryGroupChatInfo = Event(oldEntity))
    }
}
