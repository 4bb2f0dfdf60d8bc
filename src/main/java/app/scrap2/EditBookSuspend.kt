/*
 * Shows progress and sends a book edit through safeApiCall. It then posts either a success event
 * or the error message as a one-shot event.
 */
package app.scrap2

import app.event.Event
import app.data.continuation.editScrapBook
import app.signing.WithContextHelper
import converters.date.Result2

suspend fun ScrapViewModel.editBook(bookId: Int, bookName: String, categoryId: Int, tagId: Int, isPrivate: Boolean) {
    setLoading()
    when (val result = WithContextHelper.safeApiCall { scrapRepository.scrapDao.editScrapBook(bookId, bookName, categoryId, tagId, isPrivate) }) {
        is Result2.Success -> updateUiState(editBookSuccess = Event(Unit))
        is Result2.Error -> updateUiState(editBookError = Event(result.errorMessage))
    }
}
