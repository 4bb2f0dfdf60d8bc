/*
 * Requests startup data and assigns it to startupResponse on success. Failures are ignored, so the
 * previous value stays in place.
 */
package app.di

import app.AppViewModel

import app.data.continuation.getStartupContinuation
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun AppViewModel.getStartupCoroutine() {
    when (val v = WithContextHelper.safeApiCall {
        getStartupContinuation(qianyanRepository.store)
    }) {
        is Result2.Success -> {
            startupResponse.value = v.data
        }
        is Result2.Error -> {}
    }
}
