package app.message

import app.event.OneShotEvent
import com.zhy.qianyan.core.data.database.entity.ChatGroupInteractClickEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MessageViewModel.queryGroupInteractClick(groupId:String,userId:Int,otherUserId:Int) {
    val interactClickEntity = messageRepository.database.chatDao.queryGroupInteractClick(groupId,userId,otherUserId)
    // Only posting switches to Main, while the query runs in the caller's context.
    withContext(Dispatchers.Main) {
        if (interactClickEntity != null) {
            updateState(queryGroupInteractClickSuccess = OneShotEvent(interactClickEntity))
        } else {
            // A missing row posts queryGroupInteractClickFail instead, as SayHi with zero clicks.
            updateState(queryGroupInteractClickFail = OneShotEvent(ChatGroupInteractClickEntity(groupId = groupId, userId = userId, otherUserId = otherUserId, type = "SayHi", count = 0)))
        }
    }
}
