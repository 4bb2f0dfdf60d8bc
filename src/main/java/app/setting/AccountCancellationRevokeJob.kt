package app.setting

import app.data.continuation.AccountCancellationRevokeCall
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

private suspend fun HelpAndFeedbackViewModel.AccountCancellationRevokeJob() {
    // The loading indicator is shown before the call. A failure passes only its errorMessage to
    // the UI.
    showLoading()
    val request = AccountCancellationRevokeCall(qianyanRepository.store)
    val result = WithContextHelper.safeApiCall(request)
    when (result) {
        is Result2.Success -> {
            emitUiState(
                revokeSuccess = Event(Unit)
            )
        }
        is Result2.Error -> {
            emitUiState(
                revokeError = Event(result.errorMessage)
            )
        }
    }
}
