package app.chat.sticker

import com.zhy.qianyan.core.data.database.entity.ChatDiceGameInfoEntity

/**
 * Inserts one row per call. ruleId may be null; the other fields are fixed here.
 */
internal suspend fun ChatDiceGameViewModel.insertChatDiceGameInfo(groupId: String, ruleId: Int?, ruleCount: Int) {
    repository.database.chatDiceGameInfoDao().insert(
        ChatDiceGameInfoEntity(null, groupId, ruleId, ruleCount, 1, null),
    )
}
