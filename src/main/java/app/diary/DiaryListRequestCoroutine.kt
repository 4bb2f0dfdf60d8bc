/*
 * Builds a Pager over the diary DAO query with pages of 5 and a prefetch distance of 5, and caches
 * it in the view model scope. Each emitted PagingData is mapped to DiaryItem and submitted to the
 * fragment's paging adapter. The collect call suspends for as long as the pager keeps emitting.
 */
package app.diary

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.asPagingSourceFactory
import androidx.paging.cachedIn
import androidx.paging.map
import com.zhy.qianyan.core.data.model.Diary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

object DiaryListRequestCoroutine {
    suspend operator fun invoke(fragment: DiaryListFragment) {
        val viewModel = fragment.getDiaryViewModel()
        Pager(
            config = PagingConfig(pageSize = 5, prefetchDistance = 5),
            pagingSourceFactory = viewModel.diaryRepository.store.diaryDao().query()
                .asPagingSourceFactory(Dispatchers.IO)
        ).flow
            .cachedIn(viewModel.viewModelScope)
            .collect(object : FlowCollector<PagingData<Diary>> {
                override suspend fun emit(value: PagingData<Diary>) {
                    // Mapping happens after caching, so every emission is converted when it is
                    // submitted.
                    fragment.getPagingData().submitData(value.map { diary -> DiaryItem(diary) })
                }
            })
    }
}
