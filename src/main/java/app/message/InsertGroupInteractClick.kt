/*
 * Records one interaction click between two users in a chat group by inserting an entity with
 * count 1 through chatDao. What repeated inserts do depends on that DAO.
 */
package app.message

import com.zhy.qianyan.core.data.database.entity.ChatGroupInteractClickEntity

class InsertGroupInteractClick(
    private val viewModel: MessageViewModel,
    private val groupId: String,
    private val userId: Int,
    private val otherUserId: Int,
    private val type: String,
) {
    suspend operator fun invoke() {
        val chatGroupInteractClick = ChatGroupInteractClickEntity(
            groupId = groupId,
            userId = userId,
            otherUserId = otherUserId,
            type = type,
            count = 1,
        )
        viewModel.messageRepository.database.chatDao.insertGroupInteractClick(chatGroupInteractClick)
    }
}
