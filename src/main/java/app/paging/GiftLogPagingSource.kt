/*
 * Loads a user's gift log from UserGiftListCall one page at a time, starting at page 0 and only
 * moving forward. Success becomes a Page, and API errors or thrown exceptions become
 * LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.UserGiftListCall
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2

class GiftLogPagingSource(private val qianyanRepository: QianyanRepository, private val userId: Int) : PagingSource<Int, Any>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val page = params.key ?: 0
            if (page == 0) System.currentTimeMillis()
            val result = WithContextHelper.safeApiCall { UserGiftListCall(page, params.loadSize, userId, qianyanRepository.store) }
            when (result) {
                is Result2.Success -> {
                    val list = result.data.list
                    // An empty first page is reported as LoadException rather than an empty Page.
                    // An empty later page still becomes a Page, and its size, 0, is below
                    // loadSize, so its next key is null and paging ends.
                    if (page == 0 && list.isEmpty()) { LoadResult.Error(
                        LoadException()) }
                    else { LoadResult.Page(list, null, if (list.size >= params.loadSize) page + 1 else null) }
                }
                is Result2.Error -> LoadResult.Error(Exception(result.errorMessage))
            }
        } catch (e: Exception) { LoadResult.Error(e) }
    }
    /**
     * Without a refresh key, every refresh reloads from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
}
