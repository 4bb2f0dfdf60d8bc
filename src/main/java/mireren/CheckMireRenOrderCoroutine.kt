/*
 * Fetches popup data through the view model's repository store and reports the outcome to the view
 * model as a one-shot event.
 */
package mireren

import app.data.continuation.getPopupContinuation
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

class CheckMireRenOrderCoroutine(
    private val viewModel: MireRenViewModel
) {
    suspend operator fun invoke() {
        // Reset runs before the request, so it always comes before whichever event follows.
        viewModel.reset()
        when (val responseResult = WithContextHelper.safeApiCall { getPopupContinuation(viewModel.qianyanRepository.store) }) {
            is Result2.Success -> {
                viewModel.emitState(getPopupSuccess = Event(responseResult.data))
            }

            is Result2.Error -> {
                // The error details are dropped, and a plain Unit event signals the failure.
                viewModel.emitState(getPopupError = Event(Unit))
            }
        }

    }
}
