package app.chat.sticker

import app.data.continuation.DiceRulesContinuation
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

/**
 * Clears the previous error, then posts either the rules or the error message as a one-off Event.
 */
internal suspend fun ChatDiceGameViewModel.fetchDiceRules() {
    clearError()
    when (val result = WithContextHelper.safeApiCall(DiceRulesContinuation(repository.api, null))) {
        is Result2.Success -> updateState(rules = Event(result.data))
        is Result2.Error -> updateState(error = Event(result.errorMessage))
    }
}
