/*
 * Records a SayHi interaction for a contact by inserting a row with the given source type and id
 * and status 0. The row goes through the chat-group interact-click DAO of the view model's
 * repository database.
 */
package app.intent

import com.zhy.qianyan.core.data.database.entity.ChatGroupInteractClickEntity

class SayHiSaveTask(
    private val viewModel: ChatEventListener,
    private val contactId: String,
    private val sourceType: Int,
    private val sourceId: Int
) {
    suspend operator fun invoke() {
        viewModel.messageRepository.database.chatGroupInteractClickDao().insert(
            ChatGroupInteractClickEntity(
                contactId = contactId,
                sourceType = sourceType,
                sourceId = sourceId,
                labelLabel = "SayHi",
                status = 0
            )
        )
    }
}
