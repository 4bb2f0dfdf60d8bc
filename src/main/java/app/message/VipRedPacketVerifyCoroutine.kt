/*
 * Asks the remote API to verify opening a VIP red packet and reports a single code and message
 * pair to the callback on either outcome.
 */
package app.message

import app.data.continuation.openVipRedPacketVerifySuspend
import app.signing.WithContextHelper
import converters.date.Result2 as Result

suspend fun vipRedPacketVerifyCoroutine(
    viewModel: ChatRedPacketViewModel, amount: Int, count: Int, sendId: Int,
    callback: (Int, String) -> Unit
) {
    val qianyanResponse =
        WithContextHelper.safeApiCall { openVipRedPacketVerifySuspend(amount, count, sendId, viewModel.messageRepository.remote) }
    when (qianyanResponse) {
        is Result.Success -> {
            // Success passes the body's own code and msg rather than a fixed value, so the caller
            // must inspect the code.
            qianyanResponse.data.run { callback.invoke(code, msg) }
        }
        is Result.Error -> {
            callback.invoke(qianyanResponse.code, qianyanResponse.errorMessage)
        }
    }
}
