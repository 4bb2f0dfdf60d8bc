/*
 * Invites members to a group chat: it first posts a progress state, then replaces it with either
 * an invitation-success event or an error-message event.
 */
package app.club

import app.data.continuation.InvitationGroupMemberContinuation
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun inviteSend(
    viewModel: InviteViewModel,
    type: Int,
    memberIds: ArrayList<Int>
) {
    // Each later post hides the progress, because showProgress defaults to false.
    viewModel.resetLoading()

    // type is the group chat's id here.
    val result = WithContextHelper.safeApiCall {
        InvitationGroupMemberContinuation(type, memberIds, viewModel.messageRepository.remote)
    }

    when (result) {
        is Result2.Success -> {
            viewModel.postUiState(invitationSuccess = Event(Unit))
        }
        is Result2.Error -> {
            viewModel.postUiState(err = Event(result.errorMessage))
        }
    }
}
