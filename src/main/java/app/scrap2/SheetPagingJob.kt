package app.scrap2

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.article.collection.MultiHandler
import app.paging.ScrapPagingSource
import app.paging2.PagingDataWrapper2
import com.zhy.qianyan.core.data.model.Scrap

fun ScrapSheetListFragment.sheetPagingJob() {
    val pagingConfig = PagingConfig(10, 10)
    // status is read once here. Later status changes only reach the paging source when this
    // job runs again. The total count goes to the fragment's title.
    val userId = spanCount
    val status = status
    @Suppress("UNCHECKED_CAST")
    val onTotalCount = MultiHandler(2, this) as (Int) -> Unit
    val pagingData = Pager(pagingConfig, null) {
        ScrapPagingSource(viewModel.scrapRepository, null, status, userId, onTotalCount)
    }
        .flow
        .cachedIn(viewModel.viewModelScope)
        .asLiveData()
    @Suppress("UNCHECKED_CAST")
    viewModel.selectedScraps = PagingDataWrapper2(
        pagingData,
        SameSheetComparator() as (Scrap?, Scrap) -> Boolean,
        SheetIdMatcher() as (Int, Scrap) -> Boolean
    )
    pagingData.observe(viewLifecycleOwner) { scrapAdapter.submitData(viewLifecycleOwner.lifecycle, it) }
}
