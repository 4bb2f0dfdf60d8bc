/*
 * Fetches the user's privacy state through safeApiCall and, on the main thread, publishes a
 * successful result to privacyState wrapped in an Event; a failed call changes nothing.
 */
package app.setting

import app.data.continuation.userPrivacyStateSuspend
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PrivacyViewModel.fetchPrivacyState() {
    val privacyResponse =
        WithContextHelper.safeApiCall { userPrivacyStateSuspend(qianyanRepository.store) }
    // setValue must run on the main thread, hence this switch.
    withContext(Dispatchers.Main) {
        if (privacyResponse is Result2.Success) {
            privacyState.setValue(
                PrivacyUiModel(
                    Event(privacyResponse.data)
                )
            )
        }
    }
}
