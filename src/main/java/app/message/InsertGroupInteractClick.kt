package app.message

import com.zhy.qianyan.core.data.database.entity.ChatGroupInteractClickEntity

class InsertGroupInteractClick(
    private val viewModel: MessageViewModel,
    private val chatId: String,
    private val userId: Int,
    private val type: Int,
    private val uuid: String,
) {
    suspend operator fun invoke() {
        // Every inserted click record starts with status 1. The other fields come straight from
        // the caller.
        val chatGroupInteractClick = ChatGroupInteractClickEntity(
            chatId = chatId,
            userId = userId,
            type = type,
            uuid = uuid,
            status = 1,
        )
        viewModel.messageRepository.database.chatDao().insertGroupInteractClick(chatGroupInteractClick)
    }
}
