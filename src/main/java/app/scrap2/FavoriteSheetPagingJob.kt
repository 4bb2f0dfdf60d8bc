package app.scrap2

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.article.collection.SheetLoadCallback
import app.paging2.PagingDataWrapper2

fun ScrapSheetListFragment.favoriteSheetPagingJob() {
    val pagingConfig = PagingConfig(10, 10)
    val pagingSourceFactory = SheetSupplier(scrapViewModel, spanCount)
    // cachedIn keeps loaded pages in the view model scope, so re-observing after the view is
    // recreated replays them instead of reloading from the start.
    val pagingFlowable = Pager(pagingConfig, null, pagingSourceFactory)
        .flow
        .cachedIn(scrapViewModel.viewModelScope)
        .asLiveData()
    scrapViewModel.selectedScraps = PagingDataWrapper2(
        pagingFlowable,
        ActivityInterceptorListener(),
        FavoriteSheetBinding()
    )
    pagingFlowable.observe(viewLifecycleOwner, LiveDataObserverWrapper(SheetLoadCallback(this, 1)))
}
