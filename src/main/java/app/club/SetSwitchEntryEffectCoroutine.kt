/*
 * Sends a value, type and imType through safeApiCall and passes the raw result, success or error,
 * to the view model as one Event.
 */
package app.club

import app.data.continuation.setSwitchEntryEffectToIm
import app.event.Event
import app.signing.WithContextHelper

suspend fun setSwitchEntryEffectCoroutine(
    vm: ClubHomeViewModel,
    value: Int,
    type: Int,
    imType: Int
) {
    val repo = vm.qianyanRepository
    val res = WithContextHelper.safeApiCall {
        setSwitchEntryEffectToIm(repo.store, value, type, imType)
    }
    vm.updateState(switchEntryEffectToImRequest = Event(res))
}
