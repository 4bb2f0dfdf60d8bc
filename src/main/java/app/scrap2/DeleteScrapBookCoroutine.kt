/*
 * Deletes a single scrap book through the DAO, first raising the view model's progress flag. The
 * Result2 from safeApiCall then decides whether a success event carrying the book id or an error
 * event carrying its message is posted.
 */
package app.scrap2

import app.event.Event
import app.data.continuation.deleteScrapBookCoroutine
import app.signing.WithContextHelper
import converters.date.Result2

internal suspend fun deleteScrapBookCoroutine(
    viewModel: ScrapBookListViewModel,
    scrapBookId: Int
) {
    viewModel.updateState(showProgress = true)
    when (val result = WithContextHelper.safeApiCall { viewModel.scrapRepository.scrapDao.deleteScrapBookCoroutine(1, listOf(scrapBookId)) }) {
        is Result2.Success -> {
            viewModel.updateState(deleteScrapBookSuccess = Event(scrapBookId))
        }
        is Result2.Error -> {
            viewModel.updateState(deleteScrapBookError = Event(result.errorMessage))
        }
    }
}
