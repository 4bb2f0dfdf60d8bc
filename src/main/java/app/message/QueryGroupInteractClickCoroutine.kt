package app.message

import com.zhy.qianyan.core.data.database.entity.ChatGroupInteractClickEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MessageViewModel.queryGroupInteractClick(sessionId:String,videoId:Int,num:Int) {
    val interactClickEntity = messageRepository.database.chatDao().queryGroupInteractClick(sessionId,videoId,num)
    // Only posting switches to Main, while the query runs in the caller's context.
    withContext(Dispatchers.Main) {
        if (interactClickEntity != null) {
            postState(interactClick = Event(interactClickEntity))
        } else {
            // A missing row posts to defaultInteractClick rather than interactClick, as SayHi with
            // zero clicks.
            postState(defaultInteractClick = Event(ChatGroupInteractClickEntity(sessionId = sessionId, videoId = videoId, num = num, clickType = "SayHi", clickCount = 0)))
        }
    }
}
