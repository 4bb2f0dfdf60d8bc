package app.message

import adapter.CommentListState
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zhy.qianyan.ui.message.CommentListActivity
import kotlinx.coroutines.flow.FlowCollector

object CommentListCollector {
    suspend fun run(activity: CommentListActivity) {
        with(activity) {
            // Page size 20 and prefetch distance 20. cachedIn keeps loaded pages in the view model
            // scope, and collect suspends while the flow stays active.
            Pager(
                config = PagingConfig(20, 20),
                pagingSourceFactory = DiaryLoader(
                    viewModel,
                    0, typeList
                )
            ).flow.cachedIn(viewModel.viewModelScope).collect(
                PagingDataCollector( activity)
            )
        }
    }

    class PagingDataCollector(private val activity: CommentListActivity) : FlowCollector<PagingData<CommentListState.CommentItem>> {
        override suspend fun emit(value: PagingData<CommentListState.CommentItem>) {
            with(activity) {
                commentAdapter.submitData( value)
            }
        }
    }
}
