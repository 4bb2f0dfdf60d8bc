/*
 * Sets the progress flag, loads data for the user id from the repository, and reports the outcome
 * as a one-shot event: the user id on success, the error message on failure.
 */
package app.personal.home

import app.event.Event
import app.flags.ReminderToasts
import converters.date.Result2 as Result

internal suspend fun PersonalHomeViewModel.doUserFocusJob(userId: Int) {
    updateState(showProgress = true)
    val result = qianyanRepository.getDiaryById(userId)
    when (result) {
        is Result.Success -> {
            val data = result.data
            // A levelUp of 1 clears the user repository's database before the reminder is shown.
            if (data.levelUp == 1) {
                userRepository.clearDatabase()
            }
            ReminderToasts.showReminder(data)
            updateState(doUserFocusSuccess = Event(userId))
        }
        is Result.Error -> {
            updateState(doUserFocusError = Event(result.errorMessage))
        }
    }
}
