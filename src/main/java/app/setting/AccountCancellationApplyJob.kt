package app.setting

import app.data.continuation.AccountCancellationApplyCall
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

private suspend fun HelpAndFeedbackViewModel.AccountCancellationApplyJob(cancelReason: String, reasonIds: List<Int>, remark: String) {
    // The loading indicator is shown before the request. The request is built from the
    // repository's store.
    showLoading()
    val request = AccountCancellationApplyCall(cancelReason = cancelReason, reasonIds = reasonIds, remark = remark, store = qianyanRepository.store)
    val result = WithContextHelper.safeApiCall(request)
    when (result) {
        is Result2.Success -> {
            emitUiState(
                applySuccess = Event(Unit)
            )
        }
        is Result2.Error -> {
            // The whole Result2.Error goes to the UI, unlike revoke and info, which pass only
            // errorMessage.
            emitUiState(
                applyError = Event(result)
            )
        }
    }
}
