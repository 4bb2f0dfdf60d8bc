/*
 * Builds a paged stream for the comment list screen and feeds every page snapshot into the
 * activity's comment adapter.
 */
package app.message

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.zhy.qianyan.ui.message.CommentListActivity
import kotlinx.coroutines.flow.FlowCollector

object CommentListCollector {
    suspend fun run(activity: CommentListActivity) {
        with(activity) {
            // Pages hold 20 items with a prefetch distance of 20; caching in the view model's
            // scope lets a new collector reuse loaded pages instead of reloading.
            Pager(
                config = PagingConfig(20, 20),
                pagingSourceFactory = {
                    @Suppress("UNCHECKED_CAST")
                    DiaryLoader(viewModel, 0, typeList).invoke() as PagingSource<Int, Any>
                }
            ).flow.cachedIn(viewModel.viewModelScope).collect(
                PagingDataCollector( activity)
            )
        }
    }

    /**
     * Bridges the flow to the screen by handing each emitted PagingData to the activity's
     * commentAdapter.
     */
    class PagingDataCollector(private val activity: CommentListActivity) : FlowCollector<PagingData<Any>> {
        override suspend fun emit(value: PagingData<Any>) {
            with(activity) {
                commentAdapter.submitData( value)
            }
        }
    }
}
