/*
 * Creates a scrap book and reports the outcome to ScrapViewModel: loading is set first, the create
 * call runs through WithContextHelper.safeApiCall, and the Result2 branch picks which
 * updateUiState field is filled.
 */
package app.scrap2

import app.data.continuation.createScrapBookSuspend
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

class CreateBookContinuation(
    private val viewModel: ScrapViewModel,
    private val title: String,
    private val drawableIds: Int,
    private val level: Int,
    private val isDraft: Boolean
) {

    suspend fun invokeSuspend() {
        viewModel.setLoading()
        val service = viewModel.scrapRepository.scrapDao
        when (val result = WithContextHelper.safeApiCall { createScrapBookSuspend(title, drawableIds, level, isDraft, service) }) {
            is Result2.Success -> {
                // Only the new book's id is passed on, wrapped in an Event.
                viewModel.updateUiState(createBookSuccess = Event(result.data.bookId))
            }
            is Result2.Error -> {
                // The error code and message travel together as one Pair.
                viewModel.updateUiState(createBookError = Event(Pair(result.code, result.errorMessage)))
            }
        }
    }
}
