package app.personal.home

import app.event.Event
import app.flags.ReminderToasts
import converters.date.Result2 as Result

internal suspend fun PersonalHomeViewModel.doUserFocusJob(userId: Int) {
    updateState(isLoading = true)
    val result = qianyanRepository.focusUser(userId)
    when (result) {
        is Result.Success -> {
            val data = result.data
            // Only a level-up of exactly 1 refreshes the stored user, and that refresh runs before
            // the reminder and success event.
            if (data.levelUp == 1) {
                userRepository.refreshUser()
            }
            ReminderToasts.showReminder(data)
            updateState(isLoading = false, successEvent = Event(userId))
        }
        is Result.Error -> {
            updateState(isLoading = false, errorEvent = Event(result.errorMessage))
        }
    }
}
