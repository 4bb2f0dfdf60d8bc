/*
 * Saves a gift red packet's id, receiver, name, image URL, count and total to the local chat
 * database.
 */
package app.message

internal suspend fun insertGiftRedPacketInfo(
    viewModel: ChatRedPacketViewModel,
    giftId: Int,
    giftReceiverId: Int,
    giftName: String,
    giftUrl: String,
    giftCount: Int,
    giftTotal: Int
) {
    viewModel.messageRepository.database.chatDao().insertGiftRedPacket(
        giftId, giftReceiverId, giftName, giftUrl, giftCount, giftTotal
    )
}
