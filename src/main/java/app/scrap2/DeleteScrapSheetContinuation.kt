/*
 * Deletes one scrap sheet and reports the result to ScrapDetailViewModel: loading is set, the call
 * runs through WithContextHelper.safeApiCall, and success or error fills the matching
 * updateUiState field.
 */
package app.scrap2

import app.data.continuation.deleteScrapSheetCoroutine
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event

class DeleteScrapSheetContinuation(
    private val viewModel: ScrapDetailViewModel,
    private val sheetId: Int
) {

    suspend fun invokeSuspend() {
        viewModel.setLoading()
        val sheetIds = listOf(sheetId)
        val service = viewModel.scrapRepository.scrapDao
        when (val result = WithContextHelper.safeApiCall { service.deleteScrapSheetCoroutine(0, sheetIds) }) {
            is Result2.Success -> {
                viewModel.updateUiState(deleteScrapSheetSuccess = Event(Unit))
            }
            is Result2.Error -> {
                // Only the error message is passed on, not the code.
                viewModel.updateUiState(deleteScrapSheetError = Event(result.errorMessage))
            }
        }
    }
}
