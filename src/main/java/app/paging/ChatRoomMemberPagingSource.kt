/*
 * Pages through the members of one chat room for the Paging library, with zero-based page numbers
 * as keys and loading only forward. Each load goes through WithContextHelper.safeApiCall, and its
 * Result2 is mapped to a LoadResult. An empty first page, an error result or a thrown exception
 * all become LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.getChatRoomMemberList
import com.zhy.qianyan.core.data.model.User
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2

class ChatRoomMemberPagingSource(
    private val qianyanRepository: QianyanRepository,
    private val roomId: String
) : PagingSource<Int, User>() {

    /**
     * Returning null makes a refresh restart from the initial key rather than from the scrolled
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, User>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, User> {
        return try {
            val page = params.key ?: 0

            val response = WithContextHelper.safeApiCall { qianyanRepository.store.getChatRoomMemberList(roomId, page, params.loadSize) }

            when (response) {
                is Result2.Success -> {
                    val data = response.data.data?.list ?: emptyList()
                    // With loadSize 20, a full page of 20 sets nextKey to page+1, while a page of
                    // 13 sets it to null and ends paging.
                    if (data.isEmpty() && page == 0) {
                        LoadResult.Error(LoadException())
                    } else
                        LoadResult.Page(
                            data = data,
                            prevKey = null,
                            nextKey = if (data.size < params.loadSize) null else page + 1
                        )
                }

                is Result2.Error -> LoadResult.Error(Exception(response.errorMessage))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
