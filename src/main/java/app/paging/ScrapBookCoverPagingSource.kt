/*
 * Loads scrapbook covers page by page from the scrap DAO through ScrapCoverResourceCall and wraps
 * each cover in a ChooseBean. A missing key means page 0, an empty first page becomes a
 * LoadException error, and a short page ends paging.
 */
package app.paging

import app.account2.ScrapRepository
import app.data.continuation.ScrapCoverResourceCall
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.Cover
import converters.date.LoadException
import converters.date.Result2
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

class ScrapBookCoverPagingSource(
    private val scrapRepository: ScrapRepository
) : PagingSource<Int, ChooseBean<Cover>>() {
    /**
     * Returning null sends every refresh back to page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ChooseBean<Cover>>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ChooseBean<Cover>> {
        try {
            val page = params.key ?: 0
            return when (
                val result = WithContextHelper.safeApiCall { ScrapCoverResourceCall(
                        page,
                        params.loadSize,
                        scrapRepository.scrapDao) }
            ) {
                is Result2.Success -> {
                    // Each cover is wrapped one to one, so the page has as many items as the
                    // result list.
                    val list = result.data.list.map {
                        ChooseBean(it)
                    }
                    // With loadSize 20, 20 covers give next key page + 1, while 13 covers, or none
                    // on a later page, give null and stop loading.
                    if (page == 0 && (list.isEmpty())) {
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
