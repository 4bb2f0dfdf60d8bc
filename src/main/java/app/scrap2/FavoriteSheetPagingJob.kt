/*
 * Builds a paged list of Scrap items for the fragment and gives it to the view model, wrapped with
 * two predicates. Each page is fed into scrapAdapter while the fragment's view is alive.
 */
package app.scrap2

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.paging2.PagingDataWrapper2
import com.zhy.qianyan.core.data.model.Scrap

fun ScrapSheetListFragment.favoriteSheetPagingJob() {
    val pagingConfig = PagingConfig(10, 10)
    val pagingSourceFactory = SheetSupplier(viewModel, spanCount)
    // cachedIn keeps loaded pages in the view model's scope, and asLiveData collects the flow only
    // while it has an active observer.
    val pagingFlowable = Pager(pagingConfig, null, pagingSourceFactory)
        .flow
        .cachedIn(viewModel.viewModelScope)
        .asLiveData()
    @Suppress("UNCHECKED_CAST")
    viewModel.selectedScraps = PagingDataWrapper2(
        pagingFlowable,
        SameSheetComparator() as (Scrap?, Scrap) -> Boolean,
        SheetIdMatcher() as (Int, Scrap) -> Boolean
    )
    pagingFlowable.observe(viewLifecycleOwner) { scrapAdapter.submitData(viewLifecycleOwner.lifecycle, it) }
}
