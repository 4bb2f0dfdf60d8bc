package app.chat.sticker

import app.data.continuation.getDiceRules
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

/**
 * Shows loading (which clears the previous error), then posts either the rules or the error message as a one-off Event.
 */
internal suspend fun ChatDiceGameViewModel.fetchDiceRules() {
    updateState(isLoading = true)
    when (val result = WithContextHelper.safeApiCall { repository.remote.getDiceRules() }) {
        is Result2.Success -> updateState(rules = Event(result.data))
        is Result2.Error -> updateState(error = Event(result.errorMessage))
    }
}
