/*
 * Fetches one page of comments for bookId through the comment repository's service and reports it
 * to ScrapDetailViewModel; it sets no loading state and goes through apiCallV2.
 */
package app.scrap2

import app.signing.apiCallV2
import converters.date.Result2
import app.event.Event

class GetCommentListContinuation(
    private val viewModel: ScrapDetailViewModel,
    private val bookId: Int,
    private val page: Int
) {

    suspend fun invokeSuspend() {
        val service = viewModel.commentRepository.service
        when (val result = apiCallV2 { service.getCommentList(bookId, 4, page, null, 1, 6) }) {
            is Result2.Success -> {
                val commentData = result.data.data
                // A successful call whose payload has null data is still reported as an error,
                // using the code from the response body instead of the Result2 error code.
                if (commentData != null) {
                    viewModel.updateUiState(getCommentListSuccess = Event(commentData))
                } else {
                    viewModel.updateUiState(getCommentListError = Event(result.data.code))
                }
            }
            is Result2.Error -> {
                viewModel.updateUiState(getCommentListError = Event(result.code))
            }
        }
    }
}
