/*
 * Runs the certificate ID verification for AuthenticationViewModel. It posts progress first, sends
 * the call through WithContextHelper.safeApiCall, and then posts the outcome as a one-shot Event
 * holding either the response data or the error message.
 */
package app.setting

import converters.date.Result2 as ApiResult
import app.data.continuation.AlipayCertVerifyIdCall
import app.event.Event
import app.signing.WithContextHelper

suspend fun alipayCertVerifyIdJob(viewModel: AuthenticationViewModel, name: String, cardNo: String) {
    viewModel.postState(showProgress = true)

    val response = WithContextHelper.safeApiCall { AlipayCertVerifyIdCall(name, cardNo, viewModel.qianyanRepository.store) }
    when (response) {
        is ApiResult.Success -> {
            viewModel.postState(showProgress = false, alipayCertVerifyIdSuccess = Event(response.data))
        }
        is ApiResult.Error -> {
            viewModel.postState(showProgress = false, alipayCertVerifyIdError = Event(response.errorMessage))
        }
    }
}
