package app.message

import app.data.continuation.ReceiveGiftRedPacketCoroutine

private suspend fun ChatRedPacketViewModel.receiveGiftRedPacketCoroutine(
    sendId: Int,
    sessionId: Int,
    myId: Int
) {
    // Loading is raised first; each branch below then posts exactly one outcome.
    updateState(
        loading = true,
    )
    val response =
        executeAsync(
            ReceiveGiftRedPacketCoroutine(
                sendId, sessionId,myId,
                qianyanRepository.serviceLocator
            )
        )
    when (response) {
        is Result.Success -> {
            val data = response.data.data
            // A success with no payload is reported as an empty event with code -1, not as
            // success.
            if (data == null)
                updateState(
                    emptyEvent = Event(Pair(-1, "似乎网络开小差了哦~")),
                )
            else
                updateState(
                    successEvent = Event(data),
                )
        }
        is Result.Error -> {
            updateState(
                errorEvent = Event(
                    Pair(response.code, response.message)
                ),
            )
        }
    }
}
