/*
 * Drives the diary list screen: paged diaries, deletion and recovery, plus a LiveData view of a
 * database-backed flow. deleteDiary and recoverDiary each launch in viewModelScope and report
 * through uiState. diaryFlow builds a fresh Pager and stores a wrapper over its output, with an id
 * comparator and matcher, in diaryList.
 */
package app.diary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.account2.QianyanRepository
import app.account2.TeenagerModeRepository
import app.paging.DiaryUserPagingSource
import app.paging2.PagingDataWrapper2
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel
import converters.date.Result2
import app.event.Event
import javax.inject.Inject
import kotlinx.coroutines.launch

class DiaryListViewModel @Inject constructor(
    qianyanRepository: QianyanRepository,
    val userRepository: TeenagerModeRepository
) :
    BaseDiaryViewModel(qianyanRepository) {

    val uiState = MutableLiveData<DiaryListUiModel>()
    var diaryList: PagingDataWrapper2<Diary, Int>? = null
    var selectedId: Int? = null
    @JvmField
    var page = 0
    val diaryFlow = userRepository.database.diaryDao.dispatcher.asLiveData()


    /**
     * Rebuilds the whole model on each call. Omitted arguments reset to false or null, so a result
     * update also clears the isLoading set just before it.
     */
    private fun updateDiaryState(
        isLoading: Boolean = false,
        deleteDiarySuccess: Event<Int>? = null,
        deleteDiaryError: Event<String>? = null,
        recoverDiarySuccess: Event<Int>? = null,
        recoverDiaryError: Event<String>? = null
    ) {
        uiState.value = DiaryListUiModel(
            isLoading, deleteDiarySuccess, deleteDiaryError, recoverDiarySuccess, recoverDiaryError
        )
    }

    fun deleteDiary(diaryId: Int) {
        viewModelScope.launch {
            updateDiaryState(isLoading = true)
            // On success the event carries diaryId; on error it carries the repository's message.
            when (val result = repository.saveDiaryImages(1, listOf(diaryId), false)) {
                is Result2.Success -> updateDiaryState(deleteDiarySuccess = Event(diaryId))
                is Result2.Error -> updateDiaryState(deleteDiaryError = Event(result.errorMessage))
            }
        }
    }

    fun recoverDiary(diaryId: Int, status: Boolean) {
        viewModelScope.launch {
            updateDiaryState(isLoading = true)
            // status is forwarded unchanged for the single id, and reporting mirrors deleteDiary
            // using the recover events.
            when (val result = repository.recoverDiary(listOf(diaryId), status)) {
                is Result2.Success -> updateDiaryState(recoverDiarySuccess = Event(diaryId))
                is Result2.Error -> updateDiaryState(recoverDiaryError = Event(result.errorMessage))
            }
        }
    }

    fun diaryFlow(
        type: Int,
        userId: Int?,
        pageListener: ((Int) -> Unit)? = null,
        noteId: Int? = null
    ): LiveData<PagingData<Diary>> {
        val pagingConfig = PagingConfig(pageSize = 10, prefetchDistance = 10)
        // Paging runs this factory whenever it needs a new source, such as on refresh. The cast
        // requires FeedLoaderProvider to return a DiaryUserPagingSource, otherwise it throws
        // ClassCastException. cachedIn keeps loaded pages for the ViewModel's lifetime.
        val pagingFlow = Pager(pagingConfig, pagingSourceFactory = {
            FeedLoaderProvider(
                this,
                type,
                userId,
                noteId,
                pageListener
            ).invoke() as DiaryUserPagingSource
        }).flow.cachedIn(viewModelScope).asLiveData()
        // Each call overwrites diaryList, so it always refers to the most recent flow returned by
        // this method.
        diaryList = PagingDataWrapper2(
            pagingFlow,
            DiaryIdComparator() as (Diary?, Diary) -> Boolean,
            DiaryIdMatcher() as (Int, Diary) -> Boolean
        )
        return pagingFlow
    }
}
