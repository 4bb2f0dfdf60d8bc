/*
 * Sends an invitation for the given club-user ids through safeApiCall, then posts either a
 * one-shot success event or an error event carrying the server's message.
 */
package app.club

import app.data.continuation.invitation
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

suspend fun InviteViewModel.invitationClubUsers(clubUserIds: ArrayList<Int>) {
    resetLoading()
    when (val result =
        WithContextHelper.safeApiCall { repository.store.invitation(clubUserIds) }) {
        is Result2.Success -> {
            postUiState(invitationSuccess = Event(Unit))
        }
        is Result2.Error -> {
            postUiState(err = Event(result.errorMessage))
        }
    }
}
