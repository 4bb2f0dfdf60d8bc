package app.message

import app.event.Event
import app.signing.safeApiCall
import converters.date.Result2 as Result

/**
 * Sets loading first, then posts a one-shot success event, or a one-shot error event that pairs
 * the error code with its message.
 */
internal suspend fun ClubChatViewModel.clubChatRequest(type: Int, interval: Int) {
    updateState { loading = true }
    when (val result = safeApiCall { messageRepository.api.rClubChatRequest(type, interval) }) {
        is Result.Success -> {
            updateState { isSuccess = Event(Unit) }
        }

        is Result.Error -> {
            updateState { errorOneShot = Event(result.code to result.errorMessage) }
        }
    }
}
