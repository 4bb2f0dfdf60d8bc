/*
 * Searches users by keyword page by page and returns untyped items. The constructor's pageSize is
 * passed to searchUser as defaultPageSize, while params.loadSize is sent as the request size and
 * also decides when paging stops.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.searchUser
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2

class SearchUserPagingSource(
    private val qianyanRepository: QianyanRepository,
    private val keyword: String,
    val pageSize: Int?
) : PagingSource<Int, Any>() {
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val page = params.key ?: 0
            when (val result = WithContextHelper.safeApiCall { qianyanRepository.store.searchUser(
                    page = page,
                    pageSize = params.loadSize,
                    keyword = keyword,
                    defaultPageSize = this.pageSize) }) {
                is Result2.Success -> {
                    val list = result.data.list
                    // A null or empty result on page 0 is reported as an error rather than as an
                    // empty page.
                    if (page == 0 && list.isNullOrEmpty()) {
                        LoadResult.Error(LoadException())
                    } else {
                        // With loadSize 15, 15 results on page 0 give nextKey 1, and fewer than 15
                        // end paging.
                        val nextKey = if (list.size < params.loadSize) null else page + 1
                        LoadResult.Page(list, null, nextKey)
                    }
                }
                is Result2.Error -> LoadResult.Error(Exception(result.errorMessage))
            }
        } catch (e: Exception) {
            // Exceptions thrown anywhere in the load are returned as an error result instead of
            // propagating.
            LoadResult.Error(e)
        }
    }
}
