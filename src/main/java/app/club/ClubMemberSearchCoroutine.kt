/*
 * Searches a club's members by nickname or id through safeApiCall. It publishes either the member
 * list or the error message into the view model state as a one-shot Event.
 */
package app.club

import app.data.continuation.clubUsersContinuation
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun ClubHomeViewModel.clubMemberSearchCoroutine(clubId: Int, nicknameOrId: String) {
    val repo = qianyanRepository
    when (val res = WithContextHelper.safeApiCall {
        clubUsersContinuation(0, 0, clubId, nicknameOrId, 1, repo.store)
    }) {
        is Result2.Error -> {
            updateState(getClubMemberListByNicknameFail = Event(res.errorMessage))
        }
        is Result2.Success -> {
            updateState(getClubMemberListByNicknameSuccess = Event(res.data.clubUsers))
        }
    }
}
