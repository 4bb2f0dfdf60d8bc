package app.club

import app.signing.WithContextHelper
import converters.date.Result2

suspend fun inviteIds(
    viewModel: InviteViewModel,
    type: Int,
    memberIds: List<Int>
) {
    viewModel.resetLoading()

    val dataSource = viewModel.repository.dataSource
    val result = WithContextHelper.safeApiCall {
        dataSource.transferGroupLeader(type, memberIds)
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
