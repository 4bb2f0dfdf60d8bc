/*
 * Shows progress and requests one page of scrap sheets from the repository. It then posts the
 * response or the whole error as an event.
 */
package app.scrap2

import app.event.Event
import converters.date.Result2

suspend fun ScrapDetailViewModel.loadScrapSheetListPage(page: Int) {
    setLoading()
    when (val result = scrapRepository.getScrapSheets(0, 20, null, page, null)) {
        is Result2.Success -> updateUiState(scrapSheetListSuccess = Event(result.data))
        is Result2.Error -> updateUiState(scrapSheetListError = Event(result))
    }
}
