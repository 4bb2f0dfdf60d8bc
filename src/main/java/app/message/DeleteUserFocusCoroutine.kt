/*
 * Deletes a user focus by id through the API, showing progress first and posting the outcome to
 * the view model as a one-shot event.
 */
package app.message

import app.event.Event
import app.signing.WithContextHelper
import converters.date.Result2

internal suspend fun deleteUserFocusCoroutine(viewModel: UserListViewModel, i: Int) {
    viewModel.setUiState(showProgress = true)
    val apiService = viewModel.qianyanRepository.store.qianyanService
    val response = WithContextHelper.safeApiCall { apiService.deleteUserFocus(i) }
    when(response) {
        is Result2.Success -> {
            // The success event carries the id that was deleted, not the response.
            viewModel.setUiState(deleteUserFocusSuccess = Event(i))
        }
        is Result2.Error -> {
            viewModel.setUiState(deleteUserFocusError = Event(response.errorMessage))
        }
    }
}
