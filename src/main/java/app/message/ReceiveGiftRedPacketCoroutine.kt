/*
 * Receives a gift red packet through the repository store, publishing either the returned payload
 * or a code and message pair as one-shot events on the view model.
 */
package app.message

import app.event.Event
import app.signing.WithContextHelper
import app.data.continuation.receiveGiftRedPacket
import converters.date.Result2 as Result

suspend fun ChatRedPacketViewModel.receiveGiftRedPacketCoroutine(
    redPacketId: Int,
    redType: Int,
    objId: Int
) {
    // Progress is switched on before the network call starts.
    update(
        showProgress = true,
    )
    val response =
        WithContextHelper.safeApiCall {
            qianyanRepository.store.receiveGiftRedPacket(
                redPacketId, redType, objId
            )
        }
    when (response) {
        is Result.Success -> {
            val data = response.data.data
            // A success with no payload is reported as an error with code -1, not as
            // success.
            if (data == null)
                update(
                    receiveGiftRedPacketError = Event(Pair(-1, "似乎网络开小差了哦~")),
                )
            else
                update(
                    receiveGiftRedPacketSuccess = Event(data),
                )
        }
        is Result.Error -> {
            // Server errors keep their own code, unlike the -1 used above for an empty payload.
            update(
                receiveGiftRedPacketError = Event(
                    Pair(response.code, response.errorMessage)
                ),
            )
        }
    }
}
