/*
 * Fetches account cancellation info for the help-and-feedback view model and reports the result as
 * one-shot events in its state.
 */
package app.setting

import app.data.continuation.accountCancellationInfoCall
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class AccountCancellationInfoJob(
    private val viewModel: HelpAndFeedbackViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(viewModel) {
        // No showLoading here, unlike apply and revoke. Both outcomes are reported through
        // updateState.
        val result = WithContextHelper.safeApiCall { accountCancellationInfoCall(qianyanRepository.store) }
        when (result) {
            is Result2.Success -> {
                // Success carries the returned data itself, so observers get the info payload
                // rather than a Unit signal.
                updateState(
                    accountCancellationInfoSuccess = Event(result.data)
                )
            }
            is Result2.Error -> {
                // Only the error message string is forwarded, not the Result2.Error object.
                updateState(
                    accountCancellationInfoError = Event(result.errorMessage)
                )
            }
        }
    }
}
