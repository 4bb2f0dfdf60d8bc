/*
 * Loads scrapbook covers page by page into the activity's adapter. A Pager uses the object built
 * by MultiValueSupplier(1, viewModel) as its paging source factory. The PagingData it emits is
 * cached in the view model's scope, and CoverCollector passes each one to adapter.submitData. The
 * caller stays suspended while collection runs.
 */
package app.scrap2

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.PagingSource
import app.talk.MultiValueSupplier
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.Cover
import com.zhy.qianyan.ui.scrap.EditScrapBookCoverActivity
import kotlinx.coroutines.flow.FlowCollector

suspend fun EditScrapBookCoverActivity.coverInitJob() {
    // Page size is 10 items, and the next page is prefetched when 10 items remain.
    val pagingConfig = PagingConfig(10, 10)
    @Suppress("UNCHECKED_CAST")
    val pagingSourceFactory = MultiValueSupplier(1, viewModel) as () -> PagingSource<Int, ChooseBean<Cover>>
    Pager(pagingConfig, null, pagingSourceFactory)
        .flow
        .cachedIn(viewModel.viewModelScope)
        .collect(CoverCollector(this))
}

private class CoverCollector(private val activity: EditScrapBookCoverActivity) : FlowCollector<PagingData<ChooseBean<Cover>>> {
    override suspend fun emit(value: PagingData<ChooseBean<Cover>>) {
        activity.adapter.submitData(value)
    }
}
