/*
 * Looks up a stored group interaction click row and posts it to the view model state on the main
 * thread, with a zero-count default when no row exists.
 */
package app.message

import app.event.Event

import com.zhy.qianyan.core.data.database.entity.ChatGroupInteractClickEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MessageViewModel.queryGroupInteractClick(sessionId:String,videoId:Int,num:Int) {
    val interactClickEntity = messageRepository.database.chatDao.queryGroupInteractClick(sessionId,videoId,num)
    // Only the state update switches to the main thread; the database query runs in the caller's
    // context.
    withContext(Dispatchers.Main) {
        if (interactClickEntity != null) {
            updateState(queryGroupInteractClickSuccess = Event(interactClickEntity))
        } else {
            // A missing row posts to queryGroupInteractClickFail rather than the success slot, as
            // SayHi with zero clicks.
            updateState(queryGroupInteractClickFail = Event(ChatGroupInteractClickEntity(groupId = sessionId, userId = videoId, otherUserId = num, type = "SayHi", count = 0)))
        }
    }
}
