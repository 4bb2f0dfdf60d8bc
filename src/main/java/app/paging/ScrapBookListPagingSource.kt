/*
 * Pages through favorite scrap books read through getScrapBookFavoriteList with the repository's
 * scrapDao, turning each Result2 reply into a forward-only page or an error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.account2.ScrapRepository
import app.data.continuation.getScrapBookFavoriteList
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2

class ScrapBookListPagingSource(private val scrapRepository: ScrapRepository) : PagingSource<Int, Any>() {
    override suspend fun load(pageParams: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val page = pageParams.key ?: 0
            val pageSize = pageParams.loadSize
            // The call runs inside safeApiCall, whose Result2 reply is matched below; an exception
            // thrown outside it is still caught at the end.
            val response = WithContextHelper.safeApiCall { getScrapBookFavoriteList(page, pageSize,scrapRepository.scrapDao) }
            when (response) {
                is Result2.Success -> {
                    val result = response.data.list
                    if (page == 0 && result.isNullOrEmpty()) {
                        LoadResult.Error(LoadException())
                    } else {
                        // Page numbers advance by one while each page comes back full: for
                        // loadSize 10, receiving 10 items yields nextKey page + 1, and 9 items end
                        // the list.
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

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
}
