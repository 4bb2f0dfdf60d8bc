package app.scrap2

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.zhy.qianyan.ui.scrap.ScrapBookDetailActivity

/**
 * Pages the scraps of the activity's current book.
 * Builds a Pager using ScrapBookPagingSource and collects its flow, submitting data to the adapter.
 */
class ScrapBookInitLoader(
    private val activity: ScrapBookDetailActivity
) {
    suspend fun load() {
        val viewModel = activity.scrapViewModel
        // bookId is read once, so a later change of mBook never reaches this pager's paging
        // sources.
        val bookId = activity.mBook.bookId
        Pager(
            config = PagingConfig(pageSize = 10, prefetchDistance = 10),
            pagingSourceFactory = { ScrapBookPagingSource(viewModel, bookId) }
        )
            .flow
            .cachedIn(viewModel.viewModelScope)
            .collect { data ->
                activity.adapter.submitData(data)
            }
    }
}
