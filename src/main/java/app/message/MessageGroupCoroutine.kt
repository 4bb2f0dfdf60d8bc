package app.message

import app.event.OneShotEvent
import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity

internal suspend fun MessageViewModel.messageGroup(groupType: Int, groupId: String, type: String) {
    val oldEntity = messageRepository.database.chatDao().queryChatGroupInfo(name = groupId, typeNeedChat = type, type = groupType)
    if (oldEntity == null) {
        val newEntity = ChatGroupInfoEntity(name = groupId, typeNeedChat = type, type = groupType)
        val id = messageRepository.insertGroup(newEntity)
        updateState { chatGroupInfoId = OneShotEvent(newEntity.copy(id = id)) }
    } else {
        updateState { chatGroupInfoId = OneShotEvent(oldEntity) }
    }
}
