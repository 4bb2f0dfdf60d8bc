/*
 * Asks the server to open an Alipay red packet in a chat and records success or the error as a
 * one-shot event on the view model.
 */
package app.message

import app.data.continuation.OpenAlipayRedPacketCall
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

internal suspend fun openAlipayRedPacket(
    viewModel: ChatRedPacketViewModel,
    chatRemoveMcId: String,
    redPacketId: Int,
    messageDelay: Int
) {
    viewModel.run {
        when (val result = WithContextHelper.safeApiCall {
            // The chat entry id is a string here, while the VIP variant takes an Int.
            OpenAlipayRedPacketCall(chatRemoveMcId, redPacketId, messageDelay, messageRepository.remote)
        }) {
            is Result2.Success -> update(openAlipayRedPacketSuccess = Event(Unit))

            is Result2.Error -> update(
                openAlipayRedPacketFail = Event(
                    result
                )
            )
        }
    }
}
