package app.club

import app.data.continuation.InvitationFansContinuation
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

/**
 * Same flow as invitationClubUsers but scoped to one club; success signals completion only.
 */
suspend fun InviteViewModel.invitationFans(clubId: Int, userIds: MutableList<Int>) {
    resetLoading()
    when (val response =
        WithContextHelper.safeApiCall { InvitationFansContinuation(clubId, userIds, repository.store) }) {
        is Result2.Success -> {
            postUiState(success = Event(Unit))
        }
        is Result2.Error -> {
            postUiState(error = Event(response.errorMessage))
        }
    }
}
