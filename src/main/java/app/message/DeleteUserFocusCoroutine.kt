package app.message

import app.event.OneShotEvent
import app.signing.RequestSigner
import converters.date.Result2

internal suspend fun deleteUserFocusCoroutine(viewModel: UserListViewModel, i: Int) {
    // Loading is set before the request; both outcomes report through one-shot events so each is
    // shown once.
    viewModel.setUiState(loading = true)
    val apiService = viewModel.qianyanRepository.apiService
    val response = RequestSigner.await { apiService.deleteUserFocus(i) }
    when(response) {
        is Result2.Success -> {
            viewModel.setUiState(delIndex = OneShotEvent(i))
        }
        is Result2.Failure -> {
            viewModel.setUiState(delErrorMessage = OneShotEvent(response.errorMessage))
        }
    }
}
