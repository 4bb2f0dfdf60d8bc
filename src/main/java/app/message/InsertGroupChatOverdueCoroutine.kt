package app.message

import com.zhy.qianyan.core.data.database.entity.ChatGroupOverdueEntity

// Inserts a group chat overdue entry
class InsertGroupChatOverdueCoroutine(
    private val viewModel: MessageViewModel,
    private val chatName: String,
    private val overdueTime: Int
) {

    /**
     * overdueTime is stored as the given Int, with no unit conversion or range check here.
     */
    suspend operator fun invoke() {
        viewModel.messageRepository.database.chatDao().insertGroupOverdue(
            ChatGroupOverdueEntity(
                chatName = chatName,
                overdueTime = overdueTime
            )
        )
    }
}
