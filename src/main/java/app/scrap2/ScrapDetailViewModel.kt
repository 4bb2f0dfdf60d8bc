/*
 * Holds the UI state for a scrap book's detail screen. Each loader calls setLoading, runs its
 * request, then replaces uiState with a new ScrapDetailUiModel carrying one event. Because
 * updateUiState gives every field a default, each post clears the progress flag and every other
 * event, so observers see only the latest outcome. scraps builds a separate paged flow of one
 * book's sheets.
 */
package app.scrap2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.paging.ScrapPagingSource
import app.account2.AccountRepository
import app.account2.QianyanRepository
import app.account2.ScrapRepository
import app.event.Event
import app.data.continuation.getScrapBookDetail
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel
import app.paging2.PagingDataWrapper2
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.Scrap
import com.zhy.qianyan.core.data.model.CommentListData
import com.zhy.qianyan.core.data.model.ScrapBookDetailResponse
import com.zhy.qianyan.core.data.model.ScrapSheetListResponse
import converters.date.Result2

class ScrapDetailViewModel(
    qianyanRepository: QianyanRepository,
    userRepository: AccountRepository,
    val scrapRepository: ScrapRepository,
) : BaseDiaryViewModel(qianyanRepository, userRepository) {
    var scrapSheets: PagingDataWrapper2<Scrap, Int>? = null
    /**
     * Every update replaces this value whole through value, which LiveData requires to be set on
     * the main thread.
     */
    val uiState = MutableLiveData<ScrapDetailUiModel>()

    /**
     * Builds a fresh model from only the given arguments. For example,
     * updateUiState(scrapBookSuccess = e) posts showProgress false with every other event null.
     */
    fun updateUiState(
        showProgress: Boolean = false,
        scrapBookSuccess: Event<ScrapBookDetailResponse?>? = null,
        scrapBookError: Event<Result2.Error<ScrapBookDetailResponse?>>? = null,
        scrapSheetListSuccess: Event<ScrapSheetListResponse>? = null,
        scrapSheetListError: Event<Result2.Error<ScrapSheetListResponse>>? = null,
        commentListSuccess: Event<CommentListData?>? = null,
        commentListError: Event<Int>? = null,
        deleteScrapSheetSuccess: Event<Unit>? = null,
        deleteScrapSheetError: Event<String?>? = null,
    ) {
        uiState.value = ScrapDetailUiModel(
            showProgress,
            scrapBookSuccess,
            scrapBookError,
            scrapSheetListSuccess,
            scrapSheetListError,
            commentListSuccess,
            commentListError,
            deleteScrapSheetSuccess,
            deleteScrapSheetError,
        )
    }

    fun setLoading() {
        updateUiState(showProgress = true)
    }

    /**
     * Shows progress, then posts the book detail on success or the whole Result2.Error on failure,
     * each wrapped in an Event.
     */
    suspend fun loadScrapSheetList(scrapBookId: Int) {
        setLoading()
        when (val result = WithContextHelper.safeApiCall { scrapRepository.scrapDao.getScrapBookDetail(scrapBookId) }) {
            is Result2.Success -> updateUiState(scrapBookSuccess = Event(result.data))
            is Result2.Error -> updateUiState(scrapBookError = Event(result))
        }
    }

    /**
     * The sheets of one book, page by page; the book id goes as the list's type filter.
     */
    fun scraps(bookId: Int) =
        Pager(PagingConfig(10, 10)) { ScrapPagingSource(scrapRepository, bookId) }.flow.cachedIn(viewModelScope)
}
