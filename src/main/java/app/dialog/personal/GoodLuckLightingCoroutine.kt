/*
 * Posts a progress state, then runs lightingCall on the repository's store through safeApiCall and
 * posts a success or error event, whose default showProgress false hides the progress.
 */
package app.dialog.personal

import app.data.continuation.lightingCall
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

/**
 * 点亮功能
 */
internal suspend fun GoodLuckNoticeViewModel.lightingCoroutine() {
    updateState(showProgress = true)
    when (val result = WithContextHelper.safeApiCall { lightingCall(repository.store) }) {
        is Result2.Success -> updateState(lightingSuccess = Event(Unit))
        is Result2.Error -> updateState(lightingError = Event(result.errorMessage))
    }
}
