package app.club

import app.signing.WithContextHelper
import converters.date.Result2

suspend fun inviteSend(
    viewModel: InviteViewModel,
    type: Int,
    memberIds: ArrayList<Int>
) {
    viewModel.resetLoading()

    val dataSource = viewModel.messageRepository.dataSource
    val result = WithContextHelper.safeApiCall {
        dataSource.invitationGroupMember(type, memberIds)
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
