/*
 * Sets the loading state, then fetches the dice rules for one rule id. It posts the result as a
 * one-off custom rules Event, or the error message as a custom rules error Event.
 */
package app.chat.sticker

import app.data.continuation.getDiceRules
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

internal suspend fun ChatDiceGameViewModel.updateDiceRules(ruleId: Int) {
    updateState(isLoading = true)
    when (val result = WithContextHelper.safeApiCall { repository.remote.getDiceRules(ruleId) }) {
        is Result2.Success -> updateState(customRules = Event(result.data))
        is Result2.Error -> updateState(customRulesError = Event(result.errorMessage))
    }
}
