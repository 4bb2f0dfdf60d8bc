package app.setting

import app.data.continuation.AccountCancellationInfoCall
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

private suspend fun HelpAndFeedbackViewModel.AccountCancellationInfoJob() {
    // No showLoading here, unlike apply and revoke. Both outcomes are reported through
    // emitUiState.
    val request = AccountCancellationInfoCall(qianyanRepository.store)
    val result = WithContextHelper.safeApiCall(request)
    when (result) {
        is Result2.Success -> {
            emitUiState(
                accountInfo = Event(result.data)
            )
        }
        is Result2.Error -> {
            emitUiState(
                accountInfoError = Event(result.errorMessage)
            )
        }
    }
}
