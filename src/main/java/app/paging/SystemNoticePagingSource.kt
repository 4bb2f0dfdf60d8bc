/*
 * Loads system notices from SystemNoticeListContinuation, starting at page 0 and only moving
 * forward. Each page is checked for an empty first result, and a next key is issued while pages
 * come back full.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.SystemNoticeListContinuation
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2

class SystemNoticePagingSource(private val qianyanRepository: QianyanRepository) : PagingSource<Int, Any>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val pageIndex = params.key ?: 0
            // endRow holds the requested page size, not a row position. It is passed to the
            // request and compared with the returned size.
            val endRow = params.loadSize
            // invokeSuspend runs inside safeApiCall, and its outcome is matched as Result2 below.
            val result = WithContextHelper.safeApiCall { SystemNoticeListContinuation(pageIndex, endRow, qianyanRepository.store).invokeSuspend() }
            
            when (result) {
                is Result2.Success -> {
                    val response = result.data.result
                    // Only an empty page 0 counts as an error, and it arrives as LoadException.
                    if (pageIndex == 0 && response.isEmpty()) {
                        LoadResult.Error(LoadException())
                    } else {
                        // With endRow 15, 15 notices give a next key of pageIndex + 1, and 9
                        // notices give null.
                        LoadResult.Page(response, null, if (response.size >= endRow) pageIndex + 1 else null)
                    }
                }
                is Result2.Error -> LoadResult.Error(Exception(result.errorMessage))
            }
        } catch (e: Exception) {
            // The failure is handed to Paging as a load error instead of propagating out of load.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
}
