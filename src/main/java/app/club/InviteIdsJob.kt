package app.club

import app.data.continuation.TransferGuardContinuation
import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun inviteIds(
    viewModel: InviteViewModel,
    type: Int,
    memberIds: List<Int>
) {
    viewModel.resetLoading()

    // type is the guard message's id: the guard is passed on to the chosen friends.
    val result = WithContextHelper.safeApiCall {
        TransferGuardContinuation(type, memberIds, viewModel.repository.store)
    }

    when (result) {
        is Result2.Success -> {
            viewModel.postUiState(transferSuccess = Event(Unit))
        }
        is Result2.Error -> {
            viewModel.postUiState(err = Event(result.errorMessage))
        }
    }
}
