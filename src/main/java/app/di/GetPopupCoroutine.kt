/*
 * Requests popup data and publishes it, wrapped in an Event, only when ticketNum is above zero. A
 * zero or negative count, or a failed call, leaves popupResponse untouched.
 */
package app.di

import app.AppViewModel

import app.data.continuation.getPopupContinuation
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun AppViewModel.getPopupCoroutine() {
    when (val v = WithContextHelper.safeApiCall {
        getPopupContinuation(qianyanRepository.store)
    }) {
        is Result2.Success -> {
            if (v.data.ticketNum > 0) {
                popupResponse.value = Event(v.data)
            }
        }
        is Result2.Error -> {}
    }
}
