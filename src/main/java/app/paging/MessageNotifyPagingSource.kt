/*
 * Pages through notification messages, dropping from each page those with newsType 8 whose user is
 * the current userId before handing the rest to the pager. Page keys are zero-based, and any
 * failure becomes a LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.account2.MessageRepository
import app.data.continuation.getNotifyListContinuation
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.NotifyMessage
import converters.date.LoadException
import converters.date.Result2

class MessageNotifyPagingSource(
    private val repository: MessageRepository,
    private val userId: Int
) : PagingSource<Int, NotifyMessage>() {

    override fun getRefreshKey(state: PagingState<Int, NotifyMessage>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NotifyMessage> {
        try {
            val page = params.key ?: 0
            val result = WithContextHelper.safeApiCall { getNotifyListContinuation(page, params.loadSize, repository.remote) }
            when (result) {
                is Result2.Success -> {
                    val data = result.data.list
                    // Emptiness is checked on the raw response, so a first page that is non-empty
                    // but fully filtered out still yields an empty page, not an error.
                    if (page == 0 && data.isNullOrEmpty()) {
                        return LoadResult.Error(LoadException())
                    }
                    val list = mutableListOf<NotifyMessage>()
                    data.forEach {
                        // notices of type 8 caused by the current user are left out
                        if (it.newsType == 8 && it.user.userId == userId) {
                        } else {
                            list.add(it)
                        }
                    }

                    // The next key uses the unfiltered count: with loadSize 20, if 20 are fetched
                    // and 3 dropped, a 17-item page is returned and page + 1 is still requested.
                    val nextKey = if (data.size >= params.loadSize) page + 1 else null
                    return LoadResult.Page(list, null, nextKey)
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
