package app.club

import app.data.continuation.CheckIsClubGuestContinuation
import app.signing.withContext
import converters.date.Result2
import app.event.Event

suspend fun ClubViewModel.CheckIsClubGuestCoroutine(clubId:Int) {
    updateState(true)
    when (val res = withContext(CheckIsClubGuestContinuation(clubId, repository.clubServiceHolder))){
        is Result2.Success -> {
            val data = res.data.data
            // A Success whose inner data is null is reported with the same error message path as a
            // failed request.
            if (data != null) {
                updateState(checkIsClubGuestSuccess = Event(data))
            }else{
                updateState(errorEvent = Event("似乎网络开小差了哦~"))
            }
        }
        is Result2.Error -> {
            updateState(errorEvent = Event(res.errorMessage))
        }
    }
}
