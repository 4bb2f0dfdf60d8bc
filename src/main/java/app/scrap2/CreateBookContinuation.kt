package app.scrap2

import app.signing.apiCall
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
        // Loading is flagged before the request; exactly one of the success or error events
        // follows it.
        viewModel.setLoading()
        val service = viewModel.scrapRepository.service
        when (val result = apiCall { service.createScrapBook(title, drawableIds, level, isDraft) }) {
            is Result2.Success -> {
                viewModel.updateUiState(createBookSuccess = Event(result.data.bookId))
            }
            is Result2.Error -> {
                // The code and message travel together so the screen can branch on the code.
                viewModel.updateUiState(createBookError = Event(Pair(result.code, result.errorMessage)))
            }
        }
    }
}
