package app.personal.home

import app.data.continuation.deleteUserFocus
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2 as Result

/**
 * Loading is set before the call; each result replaces the state without it, so neither outcome
 * leaves it on.
 */
internal suspend fun PersonalHomeViewModel.deleteUserFocusJob(userId: Int) {
    updateState(showProgress = true)
    val result =
        WithContextHelper.safeApiCall { deleteUserFocus(
                userId,
                qianyanRepository.store
            ) }
    when (result) {
        is Result.Success -> {
            updateState(deleteUserFocusSuccess = Event(userId))
        }
        is Result.Error -> {
            updateState(deleteUserFocusError = Event(result.errorMessage))
        }
    }
}
