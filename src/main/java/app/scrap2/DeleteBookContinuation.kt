/*
 * Deletes one scrap book through the repository's scrapDao and reports success or failure to
 * ScrapViewModel, after first setting it to loading.
 */
package app.scrap2

import app.data.continuation.deleteScrapBookCoroutine
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

class DeleteBookContinuation(
    private val viewModel: ScrapViewModel,
    private val bookId: Int
) {

    suspend fun invokeSuspend() {
        viewModel.setLoading()
        // The delete call takes a list of ids, so the single bookId is wrapped in a one-element
        // list.
        val bookIds = listOf(bookId)
        when (val result = WithContextHelper.safeApiCall { viewModel.scrapRepository.scrapDao.deleteScrapBookCoroutine(0, bookIds) }) {
            is Result2.Success -> {
                viewModel.updateUiState(deleteBookSuccess = Event(Unit))
            }
            is Result2.Error -> {
                viewModel.updateUiState(deleteBookError = Event(result.errorMessage))
            }
        }
    }
}
