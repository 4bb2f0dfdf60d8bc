/*
 * Suspend extension on CreateClubViewModel that sets the loading state, asks the repository
 * through WithContextHelper.safeApiCall whether the user is a club guest, and publishes the
 * outcome as a one-shot Event via updateState.
 */
package app.club

import app.data.continuation.checkIsClubGuest
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

suspend fun CreateClubViewModel.CheckIsClubGuestCoroutine(clubId:Int) {
    updateState(true)
    when (val res = WithContextHelper.safeApiCall { repository.state.checkIsClubGuest(clubId) }){
        is Result2.Success -> {
            val data = res.data.data
            // A success whose payload is null is still reported through the error field, with a
            // fixed fallback message.
            if (data != null) {
                updateState(checkIsClubGuestSuccess = Event(data))
            }else{
                updateState(checkIsClubGuestError = Event("似乎网络开小差了哦~"))
            }
        }
        is Result2.Error -> {
            updateState(checkIsClubGuestError = Event(res.errorMessage))
        }
    }
}
