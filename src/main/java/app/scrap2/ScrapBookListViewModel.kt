/*
 * Holds the scrapbook list's UI state as a LiveData of ScrapBookListUiModel, which is replaced
 * whole on each update.
 */
package app.scrap2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.ScrapRepository
import app.event.Event
import com.zhy.qianyan.core.data.model.ScrapBook
import app.paging2.PagingDataWrapper2

class ScrapBookListViewModel(val scrapRepository: ScrapRepository) : ViewModel() {

    val state: MutableLiveData<ScrapBookListUiModel> = MutableLiveData()

    var pagingFlow: PagingDataWrapper2<ScrapBook, Int>? = null

    /**
     * Every call builds a new model, so any argument left out resets to false or null. For
     * example, updateState(true) clears an earlier recoverScrapBookError.
     */
    fun updateState(
        showProgress: Boolean = false,
        deleteScrapBookSuccess: Event<Int>? = null,
        deleteScrapBookError: Event<String>? = null,
        recoverScrapBookSuccess: Event<Int>? = null,
        recoverScrapBookError: Event<String>? = null
    ) {
        ScrapBookListUiModel(
            showProgress,
            deleteScrapBookSuccess,
            deleteScrapBookError,
            recoverScrapBookSuccess,
            recoverScrapBookError
        ).also {
            // Setting value must happen on the main thread.
            state.value = it
        }
    }

}
