/*
 * Pages through scrap book entries filtered by bookType and an optional scrapBookId, read through
 * getScrapBookList with the repository's scrapDao. An empty first page can be accepted when
 * allowEmptyResult is set.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.account2.ScrapRepository
import app.data.continuation.getScrapBookList
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2

class ScrapBookPagingSource(private val scrapRepository: ScrapRepository,val bookType: Int,val scrapBookId:Int?,val allowEmptyResult: Boolean) : PagingSource<Int, Any>() {
    override suspend fun load(pageParams: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val page = pageParams.key ?: 0
            val pageSize = pageParams.loadSize
            val response = WithContextHelper.safeApiCall { getScrapBookList(page, pageSize,bookType,scrapBookId,scrapRepository.scrapDao) }
            when (response) {
                is Result2.Success -> {
                    val result = response.data.list
                    // With allowEmptyResult true, an empty page 0 becomes an empty Page, and since
                    // 0 is below any positive loadSize its nextKey is null, so paging stops at
                    // once. With it false, the empty first page is a LoadException error.
                    if (page == 0 && result.isNullOrEmpty() && !allowEmptyResult) {
                        LoadResult.Error(LoadException())
                    } else {
                        LoadResult.Page(
                            data = result,
                            prevKey = null,
                            nextKey = if (result.size < pageParams.loadSize) null else page + 1
                        )
                    }
                }
                is Result2.Error -> LoadResult.Error(java.lang.Exception(response.errorMessage))
            }
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    /**
     * Returning null makes every refresh reload from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
}
