package app.message

import app.data.continuation.OpenVipRedPacketVerifySuspend

/**
 * Reports the outcome through callback as (code, message), whether the request succeeded or
 * failed.
 */
private suspend fun vipRedPacketVerifyCoroutine(
    viewModel: ChatRedPacketViewModel, amount: Int, count: Int, sendId: Int,
    callback: (Int, String) -> Unit
) {
    val qianyanResponse =
        execute(OpenVipRedPacketVerifySuspend(amount, count, sendId, viewModel.messageRepository.remote))
    when (qianyanResponse) {
        is Result.Success -> {
            qianyanResponse.data.run { callback.invoke(code, msg) }
        }
        is Result.Error -> {
            callback.invoke(qianyanResponse.code, qianyanResponse.message)
        }
    }
}
