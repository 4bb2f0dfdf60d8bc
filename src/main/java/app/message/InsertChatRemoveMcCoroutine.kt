/*
 * Writes one ChatRemoveMCEntity row through the message repository's chat DAO each time it is
 * invoked.
 */
package app.message

import com.zhy.qianyan.core.data.database.entity.ChatRemoveMCEntity
import java.util.Date

// Inserts a chat remove-MC record
class InsertChatRemoveMcCoroutine(
    private val viewModel: MessageViewModel,
    private val contactId: String,
    private val mcType: Int,
    private val removeTime: Date
) {

    suspend operator fun invoke() {
        // mcType is stored as the entity's userId, contactId as its groupId, and removeTime as its
        // date.
        viewModel.messageRepository.database.chatDao.insertRemoveMC(
            ChatRemoveMCEntity(
                userId = mcType,
                groupId = contactId,
                date = removeTime
            )
        )
    }
}
