/*
 * Loads scrap tool resources page by page for the paging library and wraps each one in a
 * ChooseBean. The pageSize given at construction is passed to getScrapBackgroundResource ahead of
 * the page index and the load size. It plays no part in the next-key rule, which compares the
 * number of returned items with params.loadSize.
 */
package app.paging

import app.account2.ScrapRepository
import app.data.continuation.getScrapBackgroundResource
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ScrapToolResource
import converters.date.LoadException
import converters.date.Result2
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

class ScrapToolPagingSource(
    private val scrapRepository: ScrapRepository,
    private val pageSize: Int
) : PagingSource<Int, ChooseBean<ScrapToolResource>>() {
    /**
     * Returning null sends every refresh back to page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ChooseBean<ScrapToolResource>>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ChooseBean<ScrapToolResource>> {
        try {
            val page = params.key ?: 0
            return when (
                val result = WithContextHelper.safeApiCall { scrapRepository.scrapDao.getScrapBackgroundResource(
                        pageSize,
                        page,
                        params.loadSize) }
            ) {
                is Result2.Success -> {
                    val list = result.data.list.map {
                        ChooseBean(it)
                    }
                    // With loadSize 30, a page of 30 items gives next key page + 1 and 29 items
                    // give null. An empty page 0 becomes a LoadException error rather than an
                    // empty page.
                    if (page == 0 && list.isEmpty()) {
                        LoadResult.Error(LoadException())
                    } else LoadResult.Page(
                        list,
                        null,
                        if (list.size >= params.loadSize) page + 1 else null
                    )
                }

                is Result2.Error -> {
                    LoadResult.Error(Exception(result.errorMessage))
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown outside safeApiCall also become a load error instead of reaching
            // the pager.
            return LoadResult.Error(e)
        }
    }
}
