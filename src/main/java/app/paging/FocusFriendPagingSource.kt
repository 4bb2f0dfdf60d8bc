/*
 * Loads one of three user lists page by page, with pages numbered from 0 and only appended
 * forward. Each load asks the repository's store for one page and wraps the call in safeApiCall. A
 * Result2.Success becomes a Page, while a Result2.Error or a thrown exception becomes
 * LoadResult.Error. On the first page the total count is also handed to block.
 */
package app.paging

import app.data.continuation.getMeFocusFriend
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.FocusMeFriendContinuation
import app.data.continuation.getMutualFocusFriend
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2

/**
 * type 0 selects getMutualFocusFriend, 1 selects FocusMeFriendContinuation, and any other value
 * selects getMeFocusFriend, the only request that receives userId.
 */
class FocusFriendPagingSource(private val qianyanRepository: QianyanRepository, private val type: Int, private val keyword: String?, private val userId: Int?, private val block: (Int) -> Unit) : PagingSource<Int, Any>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            // A null key marks the initial load, so that load fetches page 0.
            val page = params.key ?: 0
            val pageSize = params.loadSize
            val result = when(type) {
                0 -> WithContextHelper.safeApiCall { qianyanRepository.store.getMutualFocusFriend(page, pageSize, keyword) }
                1 -> WithContextHelper.safeApiCall { FocusMeFriendContinuation(page, pageSize, qianyanRepository.store, keyword) }
                else -> WithContextHelper.safeApiCall { qianyanRepository.store.getMeFocusFriend(page, pageSize, keyword, userId) }
            }
            when (result) {
                is Result2.Success -> {
                    // The count goes to block before the empty check, so block still receives it
                    // when page 0 returns no users.
                    if (page == 0) block(result.data.count)
                    val users = result.data.users
                    // With pageSize 20, 20 users give a next key of page + 1, while 13 users give
                    // null and stop paging.
                    if (page == 0 && users.isEmpty()) { LoadResult.Error(LoadException()) } else { LoadResult.Page(users, null, if (users.size >= pageSize) page + 1 else null) }
                }
                is Result2.Error -> LoadResult.Error(Exception(result.errorMessage))
            }
        } catch (e: Exception) { LoadResult.Error(e) }
    }
    /**
     * A null refresh key makes every refresh restart from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
}
