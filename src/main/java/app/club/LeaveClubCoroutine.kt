package app.club

import app.data.continuation.leaveClubCall
import app.event.Event
import app.signing.WithContextHelper

suspend fun ClubHomeViewModel.leaveClubCoroutine(clubId: Int) {
    val repo = qianyanRepository
    // The result is not inspected; success and error both go to the UI as exitResponse.
    val res = WithContextHelper.safeApiCall { leaveClubCall(clubId, repo.store) }
    updateState(exitResponse = Event(res))
}
