/*
 * Pages through the gifts received by userId, reading pieceLogs from each response and mapping
 * success, error and thrown exceptions to Paging LoadResults with zero-based page keys.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.bagGiftsReceivedSuspend
import com.zhy.qianyan.core.data.model.BagGiftInfo
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2

class BagGiftsReceivedPagingSource(
    private val qianyanRepository: QianyanRepository,
    private val userId: Int
) : PagingSource<Int, BagGiftInfo>() {

    /**
     * A null refresh key means every refresh starts again from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, BagGiftInfo>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BagGiftInfo> {
        try {
            val page = params.key ?: 0
            when (val result = WithContextHelper.safeApiCall {
                bagGiftsReceivedSuspend(userId, page, params.loadSize, qianyanRepository.store)
            }) {
                is Result2.Success -> {
                    val data = result.data.pieceLogs
                    // Having no received gifts at all surfaces as a LoadException error, but an
                    // empty later page is a normal end.
                    if (page == 0 && data.isEmpty()) return LoadResult.Error(LoadException())
                    val nextKey = if (data.size < params.loadSize) null else page + 1
                    // prevKey is null, so pages load only forward, and fewer than loadSize entries
                    // marks the last page.
                    return LoadResult.Page(data, null, nextKey)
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
