/*
 * Builds a paged article list for one tag and type. loadArticles creates a Pager with a cached
 * stream and returns it as LiveData. It also wraps that LiveData in the articles holder, which
 * reads each bean's viewType. Call loadArticles before reading articles, because articles is
 * lateinit.
 */
package com.zhy.qianyan.ui.found.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zhy.qianyan.core.data.bean.ArticleBean
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel
import paging.PagingHolder
import app.account2.DataSources as ArticleRepository
import app.account2.QianyanRepository
class ArticleListViewModel(
    qianyanRepository: QianyanRepository,
    private val articleRepository: ArticleRepository
) : BaseDiaryViewModel(qianyanRepository) {

    /**
     * The paging source factory reads this when it creates each new source, so a change takes
     * effect only on the next refresh or invalidation.
     */
    var keyword: String? = null
    lateinit var articles: PagingHolder<ArticleBean>

    fun loadArticles(
        tagId: Int,
        type: Int,
        refreshList: (Int) -> Unit
    ): LiveData<PagingData<ArticleBean>> {
        val pager = Pager(
            config = PagingConfig(pageSize = 10, prefetchDistance = 10),
            pagingSourceFactory = {
                ArticleListPagingSource(articleRepository, tagId, type, keyword, refreshList)
            }
        )
        val liveData = pager.flow.cachedIn(viewModelScope).asLiveData()
        // Each call replaces the holder, so the holder follows the most recent loadArticles call.
        articles = PagingHolder(liveData) { bean: ArticleBean -> bean.viewType }
        return liveData
    }
}
