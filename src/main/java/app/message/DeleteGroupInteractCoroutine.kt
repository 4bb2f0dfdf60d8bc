/*
 * Removes the stored group interaction row for a group and a pair of user ids through the chat
 * DAO.
 */
package app.message

internal suspend fun deleteGroupInteractCoroutine(
    viewModel: MessageViewModel,
    groupId: String,
    userId: Int,
    otherUserId: Int
) {
    viewModel.messageRepository.database.chatDao.deleteGroupInteract(groupId, userId, otherUserId)
}
