package app.scrap2

import app.signing.safeApiCall
import app.event.Event
import converters.date.Result2 as ApiResult

class DeleteScrapSheetFavoriteJob(
    private val viewModel: ScrapListViewModel,
    private val sheetId: Int,
    private val id: Int
) {

    suspend fun run() {
        with(viewModel) {
            showLoading()
            val source = favoriteRepository.source
            when (
                val result = safeApiCall {
                    source.deleteScrapSheetFavorite(
                        sheetId,
                        id
                    )
                }
            ) {
                is ApiResult.Success -> updateUiModel(favoriteEvent = Event(Unit))
                is ApiResult.Error -> updateUiModel(favoriteErrorEvent = Event(result.errorMessage))
            }
        }
    }
}
