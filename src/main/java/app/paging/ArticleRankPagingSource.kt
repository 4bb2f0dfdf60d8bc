/*
 * Loads a ranked article list page by page for the Paging library, wrapping each fetched article
 * in an ArticleBean of type 2 and numbering only the first page's entries from 1. Keys are
 * zero-based page indexes. load calls the fetch through WithContextHelper.safeApiCall and turns
 * its Result2, or any thrown exception, into a LoadResult.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.account2.DataSources
import app.data.continuation.articleRankListSuspend
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.bean.ArticleBean
import converters.date.LoadException
import converters.date.Result2

class ArticleRankPagingSource(
    private val articleRepository: DataSources,
    private val userId: Int
) : PagingSource<Int, ArticleBean>() {

    /**
     * Returning null makes a refresh restart with a null key, which load treats as page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ArticleBean>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ArticleBean> {
        try {
            val page = params.key ?: 0
            when (val result = WithContextHelper.safeApiCall {
                articleRankListSuspend(page, params.loadSize, userId, articleRepository.remote)
            }) {
                is Result2.Success -> {
                    val articles = result.data.list
                    // An empty or null first page is reported as a LoadException error instead of
                    // an empty page.
                    if (page == 0 && articles.isNullOrEmpty()) return LoadResult.Error(LoadException())
                    val time = result.data.currentTime
                    val items = mutableListOf<ArticleBean>()
                    if (page == 0) {
                        // the first page carries the rank of each article
                        items.addAll(articles.mapIndexed { i, article ->
                            ArticleBean(2, articleInfo = article, rank = i + 1)
                        })
                    } else {
                        items.addAll(articles.map { ArticleBean(2, articleInfo = it) })
                    }
                    // A short page ends paging: with loadSize 20, 20 items give page + 1, while 15
                    // give null.
                    val nextKey = if (items.size < params.loadSize) null else page + 1
                    return LoadResult.Page(items, null, nextKey)
                }
                is Result2.Error -> {
                    return LoadResult.Error(Exception(result.errorMessage))
                }
            }
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }
}
