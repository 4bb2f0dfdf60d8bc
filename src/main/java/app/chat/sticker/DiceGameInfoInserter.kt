package app.chat.sticker

import androidx.lifecycle.viewModelScope
import com.zhy.qianyan.core.data.database.entity.ChatDiceGameInfoEntity
import kotlinx.coroutines.launch

/**
 * Inserts one row per call, in the view model's scope: the dice message's uuid or its id (either
 * may be null) and the user who played it.
 */
fun ChatDiceGameViewModel.insertChatDiceGameInfo(groupId: String?, ruleId: Int?, ruleCount: Int) {
    viewModelScope.launch {
        repository.database.chatDao.insertDiceGameInfo(
            ChatDiceGameInfoEntity(messageUUid = groupId, msgId = ruleId, userId = ruleCount),
        )
    }
}
