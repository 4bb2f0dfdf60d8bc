/*
 * Feeds the Paging library with one club's talk messages, fetched through the repository's remote
 * call one numbered page at a time. Pages only grow forward from page 0, and each reply is turned
 * into a page or an error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.account2.MessageRepository
import app.data.continuation.getClubTalkCall
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2

class ClubTalkPagingSource(private val repository: MessageRepository,private val clubId:String) : PagingSource<Int, Any>() {
    override suspend fun load(pageParams: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val page = pageParams.key ?: 0
            val pageSize = pageParams.loadSize
            val response = WithContextHelper.safeApiCall { repository.remote.getClubTalkCall(clubId,page, pageSize) }
            when (response) {
                is Result2.Success -> {
                    val result = response.data.list
                    // An empty first page is reported as a LoadException error instead of an empty
                    // page, while an empty later page falls through and ends the list.
                    if (page == 0 && result.isNullOrEmpty()) {
                        LoadResult.Error(LoadException())
                    } else {
                        // nextKey stays set only when a full page came back: with loadSize 20,
                        // page 3 holding 20 items asks for page 4 next, while 7 items end paging.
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
