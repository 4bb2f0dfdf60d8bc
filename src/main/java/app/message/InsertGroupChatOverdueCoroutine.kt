package app.message

import com.zhy.qianyan.core.data.database.entity.ChatGroupOverdueEntity

// Inserts a group chat overdue entry
class InsertGroupChatOverdueCoroutine(
    private val viewModel: MessageViewModel,
    private val chatName: String,
    private val overdueTime: Int
) {

    /**
     * The row marks that this user was told the group is overdue.
     */
    suspend operator fun invoke() {
        viewModel.messageRepository.database.chatDao.insertGroupOverdue(
            ChatGroupOverdueEntity(
                groupId = chatName,
                userId = overdueTime
            )
        )
    }
}
