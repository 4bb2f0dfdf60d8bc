/*
 * Loads pages of articles for the Paging library, numbered from 0, by running
 * GetArticleContinuation inside WithContextHelper.safeApiCall with the page, load size, type,
 * keyword and cursor. A Success becomes a page of ArticleBean items, while a Result2.Error or a
 * thrown exception becomes LoadResult.Error. The cursor is state shared by successive load calls
 * on one instance: each request reads it, and each success that passes the empty-first-page check
 * overwrites it.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.account2.DataSources
import app.data.continuation.GetArticleContinuation
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.bean.ArticleBean
import converters.date.LoadException
import converters.date.Result2

class ArticlePagingSource(
    val articleRepository: DataSources,
    val type: Int,
    val keyword: String?,
) : PagingSource<Int, ArticleBean>() {
    // Server time of the last loaded page, sent along with the next request
    var cursor: Long? = null
    /**
     * No refresh key is derived, so a refresh starts again from the initial key, and load reads a
     * null key as page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ArticleBean>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ArticleBean> {
        return try {
            val page = params.key ?: 0
            val pageSize = params.loadSize

            val result =
                WithContextHelper.safeApiCall { GetArticleContinuation(page, pageSize, type, 1, keyword.orEmpty(), cursor, articleRepository.remote).invokeSuspend() }

            when (result) {
                is Result2.Success -> {
                    val response = result.data

                    val list = response.list

                    // An empty first page is reported as a LoadException error rather than an
                    // empty Page, and the cursor is left unchanged.
                    if (page == 0 && list.isNullOrEmpty()) {
                        return LoadResult.Error(LoadException())
                    }

                    cursor = response.currentTime

                    val map = list.map { ArticleBean(2, articleInfo = it) }
                    // A full page means more may follow: with loadSize 20, 20 items give nextKey
                    // page + 1, while 15 give null and paging stops.
                    LoadResult.Page(
                        data = map,
                        prevKey = null,
                        nextKey = if (map.size >= pageSize) page + 1 else null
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
