package app.dialog.personal

import app.data.continuation.LightingCall
import app.event.Event
import app.signing.withContext
import converters.date.Result2

/**
 * 点亮功能
 */
internal suspend fun GoodLuckNoticeViewModel.lightingCoroutine() {
    updateState(showProgress = true)
    val call = LightingCall(repository.store, null)
    when (val result = withContext(call)) {
        is Result2.Success -> updateState(lightingSuccess = Event(Unit))
        is Result2.Error -> updateState(lightingError = Event(result.errorMessage))
    }
}
