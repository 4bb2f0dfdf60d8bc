/*
 * Invites the given users to the given club through safeApiCall, posting a one-shot success event
 * on success or an error event with the returned message.
 */
package app.club

import app.data.continuation.invitationFans
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

suspend fun InviteViewModel.invitationFans(clubId: Int, userIds: MutableList<Int>) {
    resetLoading()
    when (val response =
        WithContextHelper.safeApiCall { repository.store.invitationFans(clubId, userIds) }) {
        is Result2.Success -> {
            postUiState(invitationSuccess = Event(Unit))
        }
        is Result2.Error -> {
            postUiState(err = Event(response.errorMessage))
        }
    }
}
