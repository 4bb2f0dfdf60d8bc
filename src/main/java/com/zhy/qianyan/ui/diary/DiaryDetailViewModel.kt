/*
 * Loads one diary's detail from the repository's store and publishes each step as a whole
 * DiaryDetailState on detailState. getDiaryDetail first emits a loading state and then replaces it
 * with either the response data or the error. Because every emission builds a fresh state, a later
 * one drops the events and loading flag of the one before. giftList is held here but is not
 * written by this file's code.
 */
package com.zhy.qianyan.ui.diary

import androidx.lifecycle.MutableLiveData
import app.signing.WithContextHelper
import app.data.continuation.getDiaryDetail
import com.zhy.qianyan.core.data.model.CommentListData
import com.zhy.qianyan.core.data.model.DiaryDetailResponse
import com.zhy.qianyan.core.data.model.DiaryGiftListResponse

import app.diary.DiaryDetailUiModel as DiaryDetailState
import app.event.Event
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
import converters.date.Result2

/**
 *@description 日记详情
 */
class DiaryDetailViewModel(qianyanRepository: QianyanRepository, userRepository: UserRepository) :
    BaseDiaryViewModel(qianyanRepository, userRepository) {

    // 日记详情UI状态
    val detailState: MutableLiveData<DiaryDetailState> = MutableLiveData()

    // 礼物列表
    val giftList: MutableLiveData<DiaryGiftListResponse> = MutableLiveData()

    // 更新UI状态
    fun emitState(
        loading: Boolean = false,
        event1: Event<DiaryDetailResponse>? = null,
        event2: Event<Result2.Error<DiaryDetailResponse>>? = null,
        event3: Event<CommentListData>? = null,
        event4: Event<Int>? = null,
        event5: Event<Unit>? = null,
        event6: Event<String>? = null
    ) {
        // Every call replaces the whole state, so slots that are not passed become null and
        // loading falls back to false. For example, emitState(event1 = x) also clears the loading
        // indicator.
        detailState.value = DiaryDetailState(loading, event1, event2, event3, event4, event5, event6)
    }

    /**
     * 日记详情
     */
    suspend fun getDiaryDetail(id: Int) {
        // Loading is shown before the request starts and stays set until one of the two branches
        // below replaces the state.
        emitState(loading = true)
        val dataSource = qianyanRepository.store
        // The store call runs inside WithContextHelper.safeApiCall, and its result is matched as
        // either a success carrying data or an error.
        when (val response = WithContextHelper.safeApiCall { dataSource.getDiaryDetail(id) }) {
            is Result2.Success -> {
                emitState(event1 = Event(response.data))
            }

            is Result2.Error -> {
                // The whole Error object is passed on, not only its message, so the observer can
                // read the failure itself.
                emitState(event2 = Event(response))
            }
        }
    }

}
