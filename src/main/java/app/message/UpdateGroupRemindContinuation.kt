/*
 * Writes a group remind-join record through the chat DAO of the message repository's database.
 */
package app.message

import com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity

suspend fun MessageViewModel.updateGroupChatRemindJoinMC(clubClickEntity: ChatGroupRemindJoinMCEntity) {
    messageRepository.database.chatDao.updateGroupRemindJoinMC(clubClickEntity)

}
