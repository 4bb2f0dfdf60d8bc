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
        // A new row: the entity holds the user, owner and VIP remind dates exactly as given.
        viewModel.messageRepository.database.chatDao
            .insertGroupRemindJoinMC(
                ChatGroupRemindJoinMCEntity(
                    userId = mcType,
                    ownerDate = chatId,
                    vipDate = remindTime
                )
            )
    }
}
