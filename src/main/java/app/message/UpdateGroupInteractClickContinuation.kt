/*
 * Writes a group interact-click record through the chat DAO of the message repository's database.
 */
package app.message

import com.zhy.qianyan.core.data.database.entity.ChatGroupInteractClickEntity

suspend fun MessageViewModel.updateGroupInteractClick(clubClickEntity: ChatGroupInteractClickEntity) {
    messageRepository.database.chatDao.updateGroupInteractClick(clubClickEntity)

}
