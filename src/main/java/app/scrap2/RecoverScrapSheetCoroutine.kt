/*
 * Recovers one scrap sheet through the DAO after showLoading, which replaces the UI model with a
 * progress-only one. The wrapped call's Result2 then posts either a success event with the sheet
 * id or an error event with its message.
 */
package app.scrap2

import app.event.Event
import app.data.continuation.recoverScrapSheet
import app.signing.WithContextHelper
import converters.date.Result2

internal suspend fun recoverScrapSheetCoroutine(
    viewModel: ScrapSheetListViewModel,
    scrapSheetId: Int
) {
    viewModel.showLoading()
    when (val result = WithContextHelper.safeApiCall { viewModel.scrapRepository.scrapDao.recoverScrapSheet(listOf(scrapSheetId)) }) {
        is Result2.Success -> {
            viewModel.updateUiModel(recoverScrapSheetSuccess = Event(scrapSheetId))
        }
        is Result2.Error -> {
            viewModel.updateUiModel(recoverScrapSheetError = Event(result.errorMessage))
        }
    }
}
