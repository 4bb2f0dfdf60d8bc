package app.personal.home

import app.data.continuation.deleteUserFocus
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2 as Result

/**
 * Loading is set before the call and cleared in both result branches, so neither outcome leaves it
 * on.
 */
internal suspend fun PersonalHomeViewModel.deleteUserFocusJob(userId: Int) {
    updateState(isLoading = true)
    val result =
        WithContextHelper.safeApiCall { deleteUserFocus(
                userId,
                qianyanRepository.dataSource
            ) }
    when (result) {
        is Result.Success -> {
            updateState(isLoading = false, deleteSuccessEvent = Event(userId))
        }
        is Result.Error -> {
            updateState(isLoading = false, deleteErrorEvent = Event(result.errorMessage))
        }
    }
}
