/*
 * Shows loading, runs collectEmoticonCall through WithContextHelper.safeApiCall, then reports the
 * result both to the caller's callbacks and to the view model state, wrapped in an Event.
 */
package app.chat.sticker

import app.data.continuation.collectEmoticonCall
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

/**
 * sessionId is passed unchanged as the first argument of collectEmoticonCall, together with the
 * remote message repository.
 */
suspend fun ChatStickerViewModel.collectSticker(
    sessionId: Int,
    onSuccess: () -> Unit,
    onError: (String) -> Unit
) {
    showLoading()

    when (val result = WithContextHelper.safeApiCall { collectEmoticonCall(sessionId, messageRepository.remote) }) {
        is Result2.Success -> {
            // The callback runs before the state update, so its effects happen before observers
            // see onCollectSuccess.
            onSuccess()
            updateState(onCollectSuccess = Event(Unit))
        }
        is Result2.Error -> {
            // The same error message goes to the callback and into the onCollectFail event.
            onError(result.errorMessage)
            updateState(onCollectFail = Event(result.errorMessage))
        }
    }
}
