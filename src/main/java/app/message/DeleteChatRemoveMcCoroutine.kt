/*
 * Deletes the stored chat entry that matches the given type and chat id.
 */
package app.message

internal suspend fun deleteChatRemoveMc(viewModel: MessageViewModel, chatId: String, type: Int) {
    viewModel.messageRepository.database.chatDao
        .deleteRemoveMC(type, chatId)
}
