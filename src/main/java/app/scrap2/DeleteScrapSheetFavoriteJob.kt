/*
 * Deletes one favorite, identified by sheetId and id, for a ScrapSheetListViewModel: run shows
 * loading, makes the call through safeApiCall and reports the outcome to the view model as a
 * one-shot Event.
 */
package app.scrap2

import app.data.continuation.deleteScrapSheetFavorite
import app.signing.safeApiCall
import app.event.Event
import converters.date.Result2 as ApiResult

class DeleteScrapSheetFavoriteJob(
    private val viewModel: ScrapSheetListViewModel,
    private val sheetId: Int,
    private val id: Int
) {

    /**
     * Must run in a coroutine; the success event carries only Unit, while the error event carries
     * the message.
     */
    suspend fun run() {
        with(viewModel) {
            showLoading()
            val source = qianyanRepository.store
            when (
                val result = safeApiCall {
                    deleteScrapSheetFavorite(
                        source,
                        sheetId,
                        id
                    )
                }
            ) {
                is ApiResult.Success -> updateUiModel(deleteScrapSheetFavoriteSuccess = Event(Unit))
                is ApiResult.Error -> updateUiModel(deleteScrapSheetFavoriteError = Event(result.errorMessage))
            }
        }
    }
}
