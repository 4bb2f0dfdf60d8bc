package app.club

import app.data.continuation.LeaveClubCall
import app.event.Event
import app.signing.WithContextHelper

suspend fun ClubHomeViewModel.leaveClubCoroutine(clubId: Int) {
    val repo = qianyanRepository
    // The result is not inspected; success and error both go to the UI as dissolveData.
    val res = (WithContextHelper.safeApiCall(LeaveClubCall(clubId, repo.store, null)))
    emitUiState(dissolveData = Event(res))
}
