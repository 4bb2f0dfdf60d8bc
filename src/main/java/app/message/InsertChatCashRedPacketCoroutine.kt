/*
 * Stores a cash red packet's id, total amount and count in the local chat database, publishing no
 * result.
 */
package app.message

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ChatRedPacketViewModel.insertChatCashRedPacketInfo(
    infoId: String,
    totalAmount: Int,
    totalNumber: Int
) {
    viewModelScope.launch {
        messageRepository.database.chatDao().insertCashRedPacket(
            infoId,
            totalAmount,
            totalNumber
        )
    }
}
