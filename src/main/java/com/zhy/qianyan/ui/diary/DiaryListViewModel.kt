/*
 * Builds the paged diary list for one user, optionally narrowed by month and type, and also
 * exposes the diaries cached in the local database. getDiaryList creates a Pager whose pages come
 * from DiaryPagingSource, which is given this view model. It stores a PagedResult wrapper keyed by
 * diaryId in diaryPager, and each call replaces that wrapper, so it always refers to the latest
 * list requested. listState carries a loading flag plus four untyped events set through emitState.
 * listData streams the DAO's getAllDiary results as LiveData.
 */
package com.zhy.qianyan.ui.diary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zhy.qianyan.core.data.model.Diary
import diarystate.DiaryListState
import app.event.Event
import pagination.PagedResult
import repository.DiaryRepository
import app.account2.QianyanRepository
/**
 *@description 日记列表
 */
class DiaryListViewModel(qianyanRepository: QianyanRepository, val diaryRepository: DiaryRepository) :
    BaseViewModel(qianyanRepository) {

    var selectedId: Int? = null

    // 日记列表请求结果
    val listState: MutableLiveData<DiaryListState> = MutableLiveData()

    // 日记列表Pager
    var diaryPager: PagedResult<Diary, Int>? = null

    var count = 0

    // 日记列表缓存
    val listData = diaryRepository.database.diaryDao().getAllDiary().asLiveData()

    // 更新UI状态
    fun emitState(
        loading: Boolean = false,
        event1: Event<*>? = null,
        event2: Event<*>? = null,
        event3: Event<*>? = null,
        event4: Event<*>? = null
    ) {
        // Each call replaces the state, so any event that is not passed becomes null.
        listState.value = DiaryListState(loading, event1, event2, event3, event4)
    }

    /**
     * 日记列表，每页10条
     */
    fun getDiaryList(
        userId: Int,
        month: Int? = null,
        onResult: ((Int) -> Unit)? = null,
        type: Int? = null
    ): LiveData<PagingData<Diary>> {
        // PagingConfig(10, 10) sets a page size of 10 and a prefetch distance of 10. The next page
        // is requested once the user scrolls within 10 items of the loaded end.
        // cachedIn(viewModelScope) keeps loaded pages across re-subscriptions until the view model
        // is cleared.
        val pagingData = Pager(PagingConfig(10, 10)) {
            // The factory builds a new DiaryPagingSource whenever the pager needs one, such as
            // after an invalidation, with the same filters and callback each time.
            DiaryPagingSource(this, userId, month, type, onResult)
        }.flow.cachedIn(viewModelScope).asLiveData()
        // Items are matched by diaryId, and their contents are compared with ==.
        diaryPager = PagedResult(pagingData, { it.diaryId }, { oldItem, newItem -> oldItem == newItem })
        return pagingData
    }

}
