package app.diary

import androidx.lifecycle.MutableLiveData
import app.account2.QianyanRepository
import app.data.continuation.FocusUserListContinuation
import app.event.Event
import app.paging2.PagingDataWrapper2
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.DiaryScrapData
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel
import converters.date.Result2
import app.account2.ScrapDraftHolder as TalkRepository

/**
 * Holds the diary and scrap list's state; editablePagingData and explicitKeyword stay null until the
 * list sets them.
 */
class DiaryScrapListViewModel(qianyanRepository: QianyanRepository, val talkRepository: TalkRepository) :
    BaseDiaryViewModel(qianyanRepository) {

    // UI状态
    val uiState: MutableLiveData<DiaryScrapListUiModel> = MutableLiveData()

    // Pager
    var editablePagingData: PagingDataWrapper2<DiaryScrapData, Int>? = null

    var explicitKeyword: String? = null

    /** Loads the followed users shown above the list; a failure leaves the header as it was. */
    suspend fun fetchFocusUserList() {
        val result = WithContextHelper.safeApiCall { FocusUserListContinuation(talkRepository.store) }
        if (result is Result2.Success) uiState.value = DiaryScrapListUiModel(Event(result.data))
    }
}
