/*
 * Reports the user's stay to the server and applies the reply on the main thread. On success it
 * may clear the user database, then shows a reminder and saves a timestamp flag.
 */
package app.di

import app.AppViewModel

import app.data.continuation.reportUserStay
import app.signing.WithContextHelper
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.flags.ReminderToasts
import app.flags.TimestampFlagSaver

internal class ReportUserStayCoroutine(private val viewModel: AppViewModel) {
    suspend operator fun invoke() {
        val reminderResponse = WithContextHelper.safeApiCall { viewModel.qianyanRepository.store.reportUserStay() }
        withContext(Dispatchers.Main) {
            when (reminderResponse) {
                is Result2.Success -> {
                    reminderResponse.data.let {
                        // A levelUp value of 1 clears the user database before the reminder is
                        // shown.
                        if (it.levelUp == 1) viewModel.userRepository.clearDatabase()
                        ReminderToasts.showReminder(it)
                        TimestampFlagSaver(viewModel.flagUtils, 0L).invoke()
                    }

                    // pendingRefresh is cleared on success and on failure alike.
                    viewModel.pendingRefresh.set(false)
                }

                else -> {
                    viewModel.pendingRefresh.set(false)
                }
            }
        }
    }
}
