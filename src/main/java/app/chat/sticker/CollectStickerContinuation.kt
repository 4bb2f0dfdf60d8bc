package app.chat.sticker

import app.data.continuation.collectEmoticonCall
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

/**
 * Shows loading first. On success it calls onSuccess and then posts a one-shot action event. On
 * error it passes the message to onError and then posts it as an error event.
 */
suspend fun ChatStickerViewModel.collectSticker(
    sessionId: Int,
    onSuccess: () -> Unit,
    onError: (String) -> Unit
) {
    showLoading()

    when (val result = WithContextHelper.safeApiCall { collectEmoticonCall(sessionId, repository.messageApiHolder) }) {
        is Result2.Success -> {
            onSuccess()
            updateState(action = Event(Unit))
        }
        is Result2.Error -> {
            onError(result.message)
            updateState(error = Event(result.message))
        }
    }
}
