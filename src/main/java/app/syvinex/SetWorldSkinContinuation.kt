/*
 * Sets a world skin by id through the store. On success, a levelUp of 1 clears the user database
 * and the reminder is shown. Every result, including an error, is posted as worldSkinResponse.
 */
package app.syvinex

import app.data.continuation.setWorldSkinContinuation
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2
import app.flags.ReminderToasts

suspend fun SyviNexDetailViewModel.setWorldSkin(id: Int) {
    val result = WithContextHelper.safeApiCall { setWorldSkinContinuation(id, qianyanRepository.store) }
    if (result is Result2.Success) {
        val data = result.data
        if (data.levelUp == 1) {
            userRepository.clearDatabase()
        }
        ReminderToasts.showReminder(data)
    }
    postDetailState(worldSkinResponse = Event(result))
}
