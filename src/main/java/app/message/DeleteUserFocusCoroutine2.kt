/*
 * Deletes a user focus of the given type through the repository store and reports the outcome to
 * the view model as one-shot state events.
 */
package app.message

import app.data.continuation.deleteUserFocus
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2 as Result
import com.zhy.qianyan.core.data.model.NotifyMessage
import com.zhy.qianyan.core.data.model.User

internal suspend fun deleteUserFocusCoroutine2(
    messageViewModel: MessageViewModel,
    focusType: Int,
    user: User?,
    notifyMessage: NotifyMessage?
) {
    // Clears earlier state before the call, so a stale success or failure event is not seen again.
    messageViewModel.resetState()
    val response =
        WithContextHelper.safeApiCall {
            deleteUserFocus(
                focusType,
                messageViewModel.qianyanRepository.store
            )
        }
    when (response) {
        is Result.Success -> {
            // On success the observer gets back the focus type, user and notify message it started
            // with.
            messageViewModel.updateState(
                deleteUserFocusSuccess = Event(
                    UserFocusObject(
                        focusType,
                        user,
                        notifyMessage,
                        null,
                        null,
                        null,
                    )
                )
            )
        }
        is Result.Error -> {
            // On error only the error message is published.
            messageViewModel.updateState(deleteUserFocusFail = Event(response.errorMessage))
        }
    }
}
