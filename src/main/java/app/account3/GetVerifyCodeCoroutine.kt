/*
 * Requests a verification code for the given mobile number and reports the outcome through
 * BindPhoneViewModel. Progress is shown first, and then the API result replaces it with a success
 * or error event.
 */
package app.account3

import app.data.continuation.getVerifyCodeV2Coroutine
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

class GetVerifyCodeCoroutine(private val viewModel: BindPhoneViewModel, private val mobile: String) {
    suspend operator fun invoke() {
        viewModel.updateState(showProgress = true)
        val api = viewModel.userRepository.api
        // safeApiCall wraps the request so it returns a Result2 instead of throwing.
        val r = WithContextHelper.safeApiCall { api.getVerifyCodeV2Coroutine(
                mobile,
                2
            ) }
        // Both branches set showProgress back to false.
        when (r) {
            is Result2.Success -> {
                viewModel.updateState(showProgress = false, verifyCodeSuccess = Event(Unit))
            }

            is Result2.Error -> {
                viewModel.updateState(showProgress = false, verifyCodeError = Event(r.errorMessage))
            }
        }
    }
}
