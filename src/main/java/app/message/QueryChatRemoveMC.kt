/*
 * Queries chatDao.queryRemoveMC for a chat and user and posts the record's date as an event. A
 * null result posts nothing.
 */
package app.message

import app.event.Event

class QueryChatRemoveMC(
    private val viewModel: MessageViewModel,
    private val chatId: String,
    private val userId: Int,
) {
    suspend operator fun invoke() {
        viewModel.messageRepository.database.chatDao.queryRemoveMC(chatId, userId)?.let {
            viewModel.updateState(queryChatRemoveMCSuccess = Event(it.date))
        }

    }
}
