/*
 * Submits an account cancellation application and reports the outcome through the view model's
 * state as one-shot events. When invoked, the job shows loading, runs the call through safeApiCall
 * with the message code, reason ids and reason text, and then maps Success or Error to separate
 * state fields.
 */
package app.setting

import app.data.continuation.accountCancellationApplyCall
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class AccountCancellationApplyJob(
    private val viewModel: HelpAndFeedbackViewModel,
    private val msgCode: String,
    private val reasonIds: List<Int>,
    private val reasonStr: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(viewModel) {
        showLoading()
        val result = WithContextHelper.safeApiCall {
            accountCancellationApplyCall(msgCode, reasonIds, reasonStr, qianyanRepository.store)
        }
        when (result) {
            is Result2.Success -> {
                updateState(
                    accountCancellationApplySuccess = Event(Unit)
                )
            }
            is Result2.Error -> {
                // The whole Result2.Error goes into the event, while the info and revoke jobs
                // forward only its errorMessage.
                updateState(
                    accountCancellationApplyError = Event(result)
                )
            }
        }
    }
}
