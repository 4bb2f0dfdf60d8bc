/*
 * Reads the stored cash red packet info for a sender id and team id and passes it, possibly null,
 * to the callback.
 */
package app.message

import com.zhy.qianyan.core.data.database.entity.ChatCashRedPacketInfoEntity

suspend fun queryChatCashRedPacketInfoCoroutine(
    viewModel: ChatRedPacketViewModel, teamId: String,
    sendId: Int, callback: (ChatCashRedPacketInfoEntity?) -> Unit
) {
    val result = viewModel.messageRepository.database.chatDao.queryCashRedPacketInfo(sendId, teamId)
    callback.invoke(result)
}
