package app.message

import app.event.OneShotEvent

class QueryChatRemoveMC(
    private val viewModel: MessageViewModel,
    private val chatId: String,
    private val userId: Int,
) {
    suspend operator fun invoke() {
        // No record posts nothing. Otherwise only its date is forwarded.
        viewModel.messageRepository.database.chatDao().queryChatRemoveMC(chatId, userId)?.let {
            viewModel.postMessageState(date = OneShotEvent(it.date))
        }

    }
}
