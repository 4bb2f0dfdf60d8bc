/*
 * Pages through the group list returned by getMyGroupContinuation, with zero-based page keys and
 * loading only forward. Any group whose tid is in RequestSigner.whitelist is dropped from the
 * page.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.account2.MessageRepository
import app.data.continuation.getMyGroupContinuation
import app.signing.RequestSigner
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2
import com.zhy.qianyan.core.data.model.SimpleGroup

class MyGroupPagingSource(
    private val repository: MessageRepository
) : PagingSource<Int, SimpleGroup>() {

    override fun getRefreshKey(state: PagingState<Int, SimpleGroup>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SimpleGroup> {
        return try {
            val page = params.key ?: 0

            val response = WithContextHelper.safeApiCall { getMyGroupContinuation(page, params.loadSize, repository.remote) }

            when (response) {
                is Result2.Success -> {
                    val groups = response.data.list
                    // The empty check uses the unfiltered list, so a first page made up only of
                    // whitelisted groups gives an empty Page, not LoadException. nextKey also
                    // counts the unfiltered size, so filtering never ends paging early.
                    if (groups.isNullOrEmpty() && page == 0) {
                        LoadResult.Error(LoadException())
                    } else
                        LoadResult.Page(
                            data = groups.filter { !RequestSigner.whitelist.contains(it.tid) },
                            prevKey = null,
                            nextKey = if (groups.size < params.loadSize) null else page + 1
                        )
                }

                is Result2.Error -> LoadResult.Error(Exception(response.errorMessage))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
