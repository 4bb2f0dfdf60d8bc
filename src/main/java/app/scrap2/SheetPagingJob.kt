package app.scrap2

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.article.collection.MultiHandler
import app.paging2.PagingDataWrapper2

fun ScrapSheetListFragment.sheetPagingJob() {
    val pagingConfig = PagingConfig(10, 10)
    // status.value is read once here. Later status changes only reach the paging source when this
    // job runs again.
    val pagingSourceHandler = ScrapListViewModel(scrapViewModel, spanCount, status.value, MultiHandler(2, this))
    val pagingData = Pager(pagingConfig, null, pagingSourceHandler)
        .flow
        .cachedIn(scrapViewModel.viewModelScope)
        .asLiveData()
    scrapViewModel.selectedScraps = PagingDataWrapper2(pagingData, BaseFragment2(), BaseFragment3())
    pagingData.observe(viewLifecycleOwner, LiveDataObserverWrapper(ObserveLiveDataHandler(this)))
}
