/*
 * Streams scrap templates page by page into the activity's adapter. A Pager uses
 * GroupNameProvider(1, scrapViewModel) as its paging source factory, with 10 items per page and a
 * prefetch of 10. The results are cached in the view model's scope, and TemplateCollector passes
 * each PagingData to adapter.submitData.
 */
package app.scrap2

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.message.GroupNameProvider
import com.zhy.qianyan.ui.scrap.ScrapTemplateActivity
import kotlinx.coroutines.flow.FlowCollector

suspend fun ScrapTemplateActivity.scrapTemplateInitJob() {
    val pagingConfig = PagingConfig(10, 10)
    val pagingSourceFactory = GroupNameProvider(1, scrapViewModel)
    // collect keeps the caller suspended for as long as the flow stays active.
    Pager(pagingConfig, null, pagingSourceFactory)
        .flow
        .cachedIn(scrapViewModel.viewModelScope)
        .collect(TemplateCollector(this))
}

private class TemplateCollector(private val activity: ScrapTemplateActivity) : FlowCollector<PagingData<Any>> {
    override suspend fun emit(value: PagingData<Any>) {
        activity.adapter.submitData(value)
    }
}
