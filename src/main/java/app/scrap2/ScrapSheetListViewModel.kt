/*
 * Holds the scrap sheet list's UI state and the repositories that the helper coroutines reach
 * through it. Each updateUiModel call replaces the whole LiveData value, so any field not passed
 * falls back to its default. For that reason showLoading, which sets only the progress flag,
 * clears every pending event. The fragment reads sheetCount for its title and sends item removals
 * to selectedScraps.
 */
package app.scrap2

import app.event.Event
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import app.account2.ScrapRepository
import app.paging2.PagingDataWrapper2
import com.zhy.qianyan.core.data.model.Scrap

class ScrapSheetListViewModel constructor(
    val qianyanRepository: QianyanRepository,
    val scrapRepository: ScrapRepository
) : ViewModel() {

    /**
     * Observed by the fragment's updateUi; each value is a complete model rather than a partial
     * change.
     */
    val uiState = MutableLiveData<ScrapListBinUiModel>()

    /**
     * Count shown in brackets after the list title; it stays 0 until assigned.
     */
    var sheetCount = 0

    /**
     * While this is null, the fragment's RemoveById events are dropped by the safe call.
     */
    var selectedScraps: PagingDataWrapper2<Scrap, Int>? = null

    fun showLoading() {
        updateUiModel(true)
    }

    fun updateUiModel(showProgress: Boolean = false,
                      deleteScrapSheetSuccess: Event<Int>? = null,
                      deleteScrapSheetError: Event<String>? = null,
                      recoverScrapSheetSuccess: Event<Int>? = null,
                      recoverScrapSheetError: Event<String>? = null,
                      deleteScrapSheetFavoriteSuccess: Event<Unit>? = null,
                      deleteScrapSheetFavoriteError: Event<String>? = null) {
        // Assigning LiveData.value must happen on the main thread, so callers such as the helper
        // coroutines have to run there.
        uiState.value = ScrapListBinUiModel(showProgress, deleteScrapSheetSuccess,
            deleteScrapSheetError, recoverScrapSheetSuccess, recoverScrapSheetError,
            deleteScrapSheetFavoriteSuccess, deleteScrapSheetFavoriteError)
    }
}
