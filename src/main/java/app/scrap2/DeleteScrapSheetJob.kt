package app.scrap2

import app.signing.safeApiCall
import app.event.Event
import converters.date.Result2 as ApiResult

class DeleteScrapSheetJob(private val viewModel: ScrapListViewModel, private val sheetId: Int) {

    suspend fun run() {
        viewModel.showLoading()
        val ids = listOf(sheetId)
        // The endpoint takes a list, so one sheet is sent as a single-element list.
        val actions = viewModel.scrapRepository.actions
        when (
            val result = safeApiCall {
                actions.deleteScrapSheets(ids)
            }
        ) {
            is ApiResult.Success -> viewModel.updateUiModel(deleteEvent = Event(sheetId))
            is ApiResult.Error -> viewModel.updateUiModel(errorEvent = Event(result.errorMessage))
        }
    }
}
