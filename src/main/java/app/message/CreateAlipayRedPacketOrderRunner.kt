/*
 * Creates an Alipay red-packet order from the sender and receiver ids, title, message, amount and
 * count. It shows progress around the remote request, then publishes either the created order or
 * the error message as an event.
 */
package app.message

import app.data.continuation.CreateAlipayRedPacketOrderContinuation
import app.signing.WithContextHelper
import app.event.Event
import converters.date.Result2 as Result

suspend fun ChatRedPacketViewModel.createAlipayRedPacketOrderRunner(
    senderId: Int,
    receiverId: Int,
    title: String,
    message: String,
    amount: Int,
    count: Int,
) {
    update(showProgress = true)
    // The continuation gets the order fields and the repository's remote source. On success, its
    // return value is forwarded unchanged as the order response.
    when (val result = WithContextHelper.safeApiCall { CreateAlipayRedPacketOrderContinuation(
            senderId,
            receiverId,
            title,
            message,
            amount,
            count,
            messageRepository.remote) }) {
        is Result.Success -> {
            update(
                showProgress = false,
                createAlipayRedPacketOrderSuccess = Event(result.data)
            )
        }
        is Result.Error -> {
            update(
                showProgress = false,
                createAlipayRedPacketOrderFail = Event(result.errorMessage)
            )
        }
    }
}
