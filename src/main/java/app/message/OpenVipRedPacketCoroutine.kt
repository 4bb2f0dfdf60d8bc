/*
 * Opens a VIP red packet through the club chat API and posts success or failure as an event on the
 * view model.
 */
package app.message

import app.event.Event
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.OpenVipRedPacketRequest
import converters.date.Result2

internal suspend fun openVipRedPacket(
    viewModel: ChatRedPacketViewModel,
    chatRemoveMcId: Int,
    userId: Int,
    redPacketId: Int
) {
    viewModel.run {
        // The three ids go into one request object in constructor order: chat entry, user, then
        // red packet.
        when (val result =
            WithContextHelper.safeApiCall { messageRepository.remote.clubChatApi.openVipRedPacket(OpenVipRedPacketRequest(chatRemoveMcId, userId, redPacketId)) }) {
            is Result2.Success -> update(openVipRedPacketSuccess = Event(Unit))

            is Result2.Error -> update(
                openVipRedPacketFail = Event(result)
            )
        }
    }
}
