/*
 * Supplies comments to a pager in one of two modes. When commentIds holds at least one id, it
 * fetches just those comments by id as a single page. Otherwise it pages through the general
 * comment list by zero-based page index. Both paths share the same Result2 handling.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.account2.MessageRepository
import app.data.continuation.getAtMessageList
import app.data.continuation.getCommentListCall
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2

class CommentListPagingSource(
    private val repository: MessageRepository,
    private val commentIds: List<Int>?
) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        try {
            val page = params.key ?: 0
            // A null or empty commentIds list selects the paged comment list call.
            val result = if (commentIds != null && commentIds.isNotEmpty()) {
                WithContextHelper.safeApiCall { repository.remote.getAtMessageList(commentIds) }
            } else {
                WithContextHelper.safeApiCall { repository.remote.getCommentListCall(page, params.loadSize) }
            }
            when (result) {
                is Result2.Success -> {
                    val data = result.data.list
                    if (page == 0 && data.isNullOrEmpty()) return LoadResult.Error(LoadException())
                    // The id-based fetch never gets a next key, so it loads once. The paged list
                    // continues only while a full page, one with at least loadSize items, arrives.
                    val nextKey =
                        if (commentIds.isNullOrEmpty() && data.size >= params.loadSize) page + 1 else null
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
