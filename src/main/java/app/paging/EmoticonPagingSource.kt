/*
 * Loads emoticons page by page for the Paging library, fetching each page through the repository's
 * remote source and turning the wrapped result into either a Page or an Error. Page keys are
 * zero-based integers that only count upward, so paging runs forward only.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.MessageRepository
import app.data.continuation.getEmoticonList
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.Emoticon
import converters.date.LoadException
import converters.date.Result2

class EmoticonPagingSource(
    private val repository: MessageRepository,
    private val tag: String,
    private val id: Long,
    private val showDefault: Boolean
) : PagingSource<Int, Emoticon>() {
    /**
     * Returning null makes a refresh restart from page 0 rather than near the last item viewed.
     */
    override fun getRefreshKey(state: PagingState<Int, Emoticon>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Emoticon> {
        return try {
            val page = params.key ?: 0
            when (val result = WithContextHelper.safeApiCall { repository.remote.getEmoticonList(
                    tag = tag,
                    id = id,
                    page = page,
                    pageSize = params.loadSize) }) {
                is Result2.Success -> {
                    val list = result.data.list.toMutableList()
                    // The default entry is inserted only on page 0, so it appears once, at the
                    // top.
                    if (page == 0 && showDefault) {
                        val default = Emoticon(id = 0, sourceId = 0, name = "", icon = "", status = 0, 1)
                        list.add(0, default)
                    }
                    // When showDefault is true, page 0 always holds at least the default entry, so
                    // this error only arises when showDefault is false.
                    if (list.isEmpty() && page == 0) {
                        LoadResult.Error(LoadException())
                    } else {
                        // The count includes the default entry: with loadSize 20, 19 server items
                        // plus the default make 20, so nextKey is 1.
                        val nextKey = if (list.size < params.loadSize) null else page + 1
                        LoadResult.Page(list, null, nextKey)
                    }
                }
                is Result2.Error -> LoadResult.Error(Exception(result.errorMessage))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
