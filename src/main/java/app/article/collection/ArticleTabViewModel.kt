/*
 * pagingFlow builds a Pager whose sources come from BoundedPageProvider with the given counts and
 * callback, caches it in viewModelScope and returns it as LiveData. Each call also replaces pager
 * with a wrapper around that same LiveData.
 */
package app.article.collection

import androidx.lifecycle.MutableLiveData
import app.paging.ArticleListPagingSource
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.account2.DataSources
import app.account2.QianyanRepository
import app.paging2.PagingDataWrapper
import com.zhy.qianyan.core.data.bean.ArticleBean
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel

class ArticleTabViewModel(
    qianyanRepository: QianyanRepository,
    @JvmField val articleRepository: DataSources,
    ): BaseDiaryViewModel(qianyanRepository) {

    var keyword: String? = null

    /**
     * Null until pagingFlow first runs; each later call overwrites it.
     */
    var pager: PagingDataWrapper<ArticleBean>? = null

    fun pagingFlow(
        totalCount: Int,
        currentCount: Int,
        onCountLoaded: (Int) -> Unit
    ): LiveData<PagingData<ArticleBean>> {
        // The first load is one page too, as the server counts pages of the size asked.
        val config = PagingConfig(
            pageSize = 10,
            prefetchDistance = 10,
            initialLoadSize = 10
        )

        // The initial key is null. The factory runs again for each new PagingSource after an
        // invalidation, so every source gets the counts passed in here.
        val pager = Pager(config, null) {
            BoundedPageProvider(this@ArticleTabViewModel, totalCount, currentCount, onCountLoaded).invoke() as ArticleListPagingSource
        }
        // Caching before asLiveData lets new observers reuse pages that are already loaded.
        val flow = pager.flow
            .cachedIn(viewModelScope)
            .asLiveData()
        this.pager = PagingDataWrapper(flow as MutableLiveData, ArticleCollIdComparatorC() as (ArticleBean, ArticleBean) -> Boolean)
        return flow
    }
}
