/*
 * Builds a paging flow of gift log records for one user, caches it in the view model's scope and
 * feeds each page into the activity's paging view model. GiftLogListRequestJob creates the pager;
 * GiftLogCollector receives every PagingData and hands it on.
 */
package app.diary

import com.zhy.qianyan.core.data.model.GiftLog
import app.paging.GiftLogPagingSource
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zhy.qianyan.ui.diary.GiftLogListActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 礼物记录列表加载流程
 *
 */
class GiftLogCollector(
    private val activity: GiftLogListActivity
) : FlowCollector<PagingData<Any>> {
    override suspend fun emit(value: PagingData<Any>) {
        // The pager emits untyped data, so it is cast to gift logs before submission.
        @Suppress("UNCHECKED_CAST")
        activity.getPagingViewModel().submitData(value as PagingData<GiftLog>)
    }
}

object GiftLogListRequestJob {
    suspend operator fun invoke(activity: GiftLogListActivity) {
        val viewModel = activity.viewModel
        val userId = activity.userIdLazy.value
        Pager(
            PagingConfig(pageSize = 20),
            pagingSourceFactory = { GiftLogPagingSource(viewModel.repository, userId) }
        ).flow
            .cachedIn(viewModel.viewModelScope)
            .collect(GiftLogCollector(activity))
    }
}
