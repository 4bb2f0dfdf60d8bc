/*
 * Pages enter-chat animations for a chooser list, wrapping each one in ChooseBean. When page 0
 * loads, its first entry is marked as chosen and handed to selectedAnim, so the caller learns the
 * initial selection as soon as data arrives. Keys start at 0 and only move forward.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.MessageRepository
import app.data.continuation.enterChatAnimListSuspend
import app.intent.MainDialogHandler
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.EnterChatAnim
import converters.date.LoadException
import converters.date.Result2

class EnterChatAnimPagingSource(
    private val repository: MessageRepository,
    private val type: Int,
    private val selectedAnim: MainDialogHandler
) : PagingSource<Int, ChooseBean<EnterChatAnim>>() {
    override fun getRefreshKey(state: PagingState<Int, ChooseBean<EnterChatAnim>>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ChooseBean<EnterChatAnim>> {
        return try {
            val page = params.key ?: 0
            when (val result = WithContextHelper.safeApiCall { enterChatAnimListSuspend(
                    type = type,
                    page = page,
                    pageSize = params.loadSize,
                    dao = repository.remote) }) {
                is Result2.Success -> {
                    // Wrapping each animation lets the list track which entry is chosen.
                    val list = result.data.list.map { ChooseBean(it) }
                    // This check runs before list.first(), so first() is never called on an empty
                    // page 0.
                    if (list.isEmpty() && page == 0) {
                        LoadResult.Error(LoadException())
                    } else {
                        // The selection happens only on page 0, so each refresh marks the first
                        // entry and reports it again.
                        if (page == 0) {
                            list.first().isChoose = true
                            selectedAnim.invoke(list.first().data)
                        }
                        // With loadSize 10, a full page 1 gives nextKey 2, and an empty later page
                        // gives nextKey null.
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
