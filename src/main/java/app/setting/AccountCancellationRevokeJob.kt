/*
 * Revokes account cancellation as an extension on the view model. It shows loading, runs the
 * revoke call through safeApiCall, and then posts either a Unit success event or the error
 * message.
 */
package app.setting

import app.data.continuation.AccountCancellationRevokeCall
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

suspend fun HelpAndFeedbackViewModel.AccountCancellationRevokeJob() {
    showLoading()
    val result = WithContextHelper.safeApiCall { AccountCancellationRevokeCall(qianyanRepository.store) }
    when (result) {
        is Result2.Success -> {
            updateState(
                accountCancellationRevokeSuccess = Event(Unit)
            )
        }
        is Result2.Error -> {
            updateState(
                accountCancellationRevokeError = Event(result.errorMessage)
            )
        }
    }
}
