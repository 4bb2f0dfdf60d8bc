/*
 * Sets a theme by id through the store and posts every result as themeResponse. On success, a
 * levelUp of 1 clears the user database and the reminder is shown, and the app view model
 * refetches its themes.
 */
package app.syvinex

import app.di.getMyThemeCoroutine
import app.event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.signing.WithContextHelper
import converters.date.Result2
import app.flags.ReminderToasts

suspend fun SyviNexDetailViewModel.setTheme(id: Int) {
    val result = WithContextHelper.safeApiCall { app.data.continuation.setTheme(id, qianyanRepository.store) }
    if (result is Result2.Success) {
        val data = result.data
        if (data.levelUp == 1) {
            userRepository.clearDatabase()
        }
        ReminderToasts.showReminder(data)
        // A new IO scope is not tied to this view model, so the refetch is not cancelled when it
        // is cleared, and the post below does not wait for it.
        CoroutineScope(Dispatchers.IO).launch { mAppViewModel.getMyThemeCoroutine() }
    }
    postDetailState(themeResponse = Event(result))
}
