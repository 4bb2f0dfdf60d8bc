package app.message

private suspend fun deleteGroupInteractCoroutine(
    viewModel: MessageViewModel,
    teamId: String,
    chatId: Int,
    sessionId: Int
) {
    // This removes only local database rows; no remote request is made here.
    viewModel.messageRepository.database.chatDao().run {
        deleteGroupInteract(teamId, chatId, sessionId)
    }
}
