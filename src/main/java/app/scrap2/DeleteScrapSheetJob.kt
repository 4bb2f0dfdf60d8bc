/*
 * Deletes one scrap sheet for a ScrapSheetListViewModel: run shows loading, calls
 * deleteScrapSheetCoroutine through safeApiCall and posts the outcome as a one-shot Event.
 */
package app.scrap2

import app.data.continuation.deleteScrapSheetCoroutine
import app.signing.safeApiCall
import app.event.Event
import converters.date.Result2 as ApiResult

class DeleteScrapSheetJob(private val viewModel: ScrapSheetListViewModel, private val sheetId: Int) {

    suspend fun run() {
        viewModel.showLoading()
        // The call takes a list, so the single id is wrapped; success hands sheetId back to
        // observers.
        val ids = listOf(sheetId)
        val actions = viewModel.scrapRepository.scrapDao
        when (
            val result = safeApiCall {
                actions.deleteScrapSheetCoroutine(1, ids)
            }
        ) {
            is ApiResult.Success -> viewModel.updateUiModel(deleteScrapSheetSuccess = Event(sheetId))
            is ApiResult.Error -> viewModel.updateUiModel(deleteScrapSheetError = Event(result.errorMessage))
        }
    }
}
