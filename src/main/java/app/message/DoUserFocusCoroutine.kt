/*
 * Follows a user by id through the repository's getDiaryById, showing progress first, then posting
 * an error event or, on success, a reminder and the id as a success event.
 */
package app.message

import app.event.Event
import app.flags.ReminderToasts
import converters.date.Result2

internal suspend fun doUserFocusCoroutine(viewModel: UserListViewModel, i: Int) {
    viewModel.setUiState(showProgress = true)
    when(val result = viewModel.qianyanRepository.getDiaryById(i)) {
        is Result2.Error -> {
            viewModel.setUiState(
                doUserFocusError = Event(result.errorMessage)
            )
            // An error stops here, so no reminder is shown.
            return
        }
        is Result2.Success -> {
            val response = result.data
            // A levelUp of 1 clears the local user database before the reminder shows.
            if (response.levelUp == 1) {
                viewModel.userRepository.clearDatabase()
            }
            ReminderToasts.showReminder(response)
            viewModel.setUiState(
                doUserFocusSuccess = Event(i)
            )
        }
    }
}
