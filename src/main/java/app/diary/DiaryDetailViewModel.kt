/*
 * Loads one diary's detail and its gift list through the shared repository and publishes the
 * results as LiveData. getDiaryDetail runs in the caller's coroutine and sends every outcome
 * through updateState. getDiaryGiftList launches its own coroutine in viewModelScope and writes
 * giftList directly.
 */
package app.diary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.account2.QianyanRepository
import app.data.continuation.getDiaryDetail
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.CommentListData
import com.zhy.qianyan.core.data.model.DiaryDetailResponse
import com.zhy.qianyan.core.data.model.DiaryGiftListResponse
import converters.date.Result2
import app.event.Event
import javax.inject.Inject
import kotlinx.coroutines.launch

class DiaryDetailViewModel @Inject constructor(
    qianyanRepository: QianyanRepository,
    userRepository: AccountRepository
) : com.zhy.qianyan.ui.diary.BaseDiaryViewModel(qianyanRepository, userRepository) {

    val uiState = MutableLiveData<DiaryDetailUiModel>()

    /**
     * Each call replaces the whole model, so any argument left out falls back to false or null. A
     * later call therefore drops events set by an earlier one.
     */
    internal fun updateState(
        showProgress: Boolean = false,
        diarySuccess: Event<DiaryDetailResponse>? = null,
        diaryError: Event<Result2.Error<DiaryDetailResponse>>? = null,
        commentListEvent: Event<CommentListData>? = null,
        commentFailedEvent: Event<Int>? = null,
        deleteDiarySuccess: Event<Unit>? = null,
        deleteDiaryError: Event<String>? = null
    ) {
        uiState.value = DiaryDetailUiModel(
            showProgress,
            diarySuccess,
            diaryError,
            commentListEvent,
            commentFailedEvent,
            deleteDiarySuccess,
            deleteDiaryError
        )
    }

    suspend fun getDiaryDetail(diaryId: Int) {
        // Progress is shown first. The success or error update that follows leaves showProgress at
        // its default false, which hides it again.
        updateState(showProgress = true)
        when (val result = WithContextHelper.safeApiCall { repository.store.getDiaryDetail(diaryId) }) {
            is Result2.Success -> updateState(diarySuccess = Event(result.data))
            is Result2.Error -> updateState(diaryError = Event(result))
        }
    }

    val giftList = MutableLiveData<DiaryGiftListResponse>()

    fun getDiaryGiftList(diaryId: Int) {
        viewModelScope.launch {
            // The gifts given for this diary (gift/user/log is a user's, by user id).
            val result = WithContextHelper.safeApiCall { repository.store.qianyanService.getDiaryGiftList(hashMapOf("p" to 0, "rn" to 10, "diary_id" to diaryId)) }
            // On error nothing is posted, so observers keep the previous gift list.
            if (result is Result2.Success) {
                giftList.value = result.data
            }
        }
    }
}
