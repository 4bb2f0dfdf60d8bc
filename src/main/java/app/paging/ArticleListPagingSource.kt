/*
 * Pages a user's article list or favorite list from page 0. It wraps each result as a type 2
 * ArticleBean and passes the reported total to onCountLoaded.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.DataSources
import app.data.continuation.ArticleFavoriteListCall
import app.data.continuation.articleListByUserIdSuspend
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.bean.ArticleBean
import com.zhy.qianyan.core.data.model.ArticleListResponse
import converters.date.LoadException
import converters.date.Result2

class ArticleListPagingSource(
    private val articleRepository: DataSources,
    private val pageSize: Int,
    private val category: Int,
    private val onCountLoaded: ((Int) -> Unit)?
) : PagingSource<Int, ArticleBean>() {
    override fun getRefreshKey(state: PagingState<Int, ArticleBean>): Int? = null

        /**
         * Time of the last page 0 load. Later pages of the same refresh send this same value to
         * the user list call.
         */
        private var loadTime = 0L
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ArticleBean> {
        return try {
            val page = params.key ?: 0
            if (page == 0) {
                loadTime = System.currentTimeMillis()
            }

            when (val result = WithContextHelper.safeApiCall {
                // Here pageSize only selects the call: -2 picks the user list with loadTime, and
                // any other value picks the favorite list. Neither call receives pageSize.
                if (pageSize == -2) {
                    articleListByUserIdSuspend(page, params.loadSize, category, loadTime, articleRepository.remote)
                } else {
                    ArticleFavoriteListCall(page, params.loadSize, category, articleRepository.remote)
                }
            }) {
                is Result2.Success -> {
                    val data = result.data as ArticleListResponse
                    val dataList = data.list
                    // Called on every successful load, before the empty check, so the count still
                    // arrives when the first page comes back empty.
                    onCountLoaded?.invoke(data.count)

                    if (page == 0 && dataList.isNullOrEmpty()) {
                        return LoadResult.Error(LoadException())
                    }

                    val list = data.list.map { articleInfo ->
                        ArticleBean(type = 2, articleInfo = articleInfo)
                    }

                    LoadResult.Page(
                        data = list,
                        prevKey = null,
                        nextKey = if (list.size < params.loadSize) null else page + 1
                    )
                }
                is Result2.Error -> {
                    LoadResult.Error(Exception(result.errorMessage))
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
