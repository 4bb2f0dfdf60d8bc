package app.message

import com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity

// Inserts a group chat remind-join MC record
class InsertGroupChatRemindJoinMcCoroutine(
    private val viewModel: MessageViewModel,
    private val mcType: Int,
    private val chatId: Long,
    private val remindTime: Long
) {

    suspend operator fun invoke() {
        // Writes through the DAO's update call; the entity holds the type, chat id and remindTime
        // exactly as given.
        viewModel.messageRepository.database.chatDao()
            .updateGroupRemindJoinMC(
                ChatGroupRemindJoinMCEntity(
                    type = mcType,
                    chatId = chatId,
                    remindTime = remindTime
                )
            )
    }
}
