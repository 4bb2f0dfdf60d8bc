/*
 * Feeds the user's own diary list. request builds a Pager over a PagedListFactory for the current
 * account, using user id 0 when there is none. It pushes each PagingData into the fragment's
 * adapter and suspends for as long as collection lasts.
 */
package app.message

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.PagingSource
import com.zhy.qianyan.core.data.model.Diary
import app.diary.PagedListFactory
import app.signing.RequestSigner

class MineDiaryRequest(private val fragment: MineDiaryFragment) {
    /**
     * Each call builds a new Pager, whose cached pages live in the fragment view model's scope.
     */
    suspend fun request() {
        // With prefetchDistance 10, the next page is requested once the list is within 10 items of
        // its loaded end.
        Pager(
            pagingSourceFactory = {
                @Suppress("UNCHECKED_CAST")
                PagedListFactory(
                    fragment.viewModel,
                    RequestSigner.currentAccount?.userId ?: 0,
                    1
                ).invoke() as PagingSource<Int, Diary>
            },
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 10
            )
        ).flow.cachedIn(fragment.viewModel.viewModelScope).collect {
            fragment.getAdapter().submitData(it)
        }
    }
}
