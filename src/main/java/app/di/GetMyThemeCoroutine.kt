/*
 * Fetches the current account's theme and posts it to theme. On error it posts null, which
 * replaces any theme already held.
 */
package app.di

import app.AppViewModel

import app.data.continuation.myThemeSuspend
import app.signing.RequestSigner
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun AppViewModel.getMyThemeCoroutine() {
    // With no signed-in account, the request is still sent, using user id 0.
    val userId = RequestSigner.currentAccount?.userId ?: 0
    when (val v = WithContextHelper.safeApiCall {
        myThemeSuspend(userId, qianyanRepository.store)
    }) {
        is Result2.Success -> {
            theme.postValue(v.data.theme)
        }
        is Result2.Error -> {
            theme.postValue(null)
        }
    }
}
