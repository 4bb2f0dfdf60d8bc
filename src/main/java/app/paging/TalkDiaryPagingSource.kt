/*
 * Loads a user's diaries page by page from getTalkDiaryListCall. It drops diaries whose id is in
 * DeviceInfo.notInterestIds or whose author is on the current account's blacklist. On page 0 it
 * tells emptyState whether the server returned nothing.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.ScrapDraftHolder
import app.data.continuation.getTalkDiaryListCall
import app.signing.RequestSigner
import app.signing.WithContextHelper
import app.talk.SwitchAdapterHandler
import com.zhy.qianyan.core.data.model.Diary
import converters.date.DeviceInfo
import converters.date.LoadException
import converters.date.Result2

/**
 * emptyState is called only for page 0, with true when the unfiltered list is empty.
 */
class TalkDiaryPagingSource(private val talkRepository: ScrapDraftHolder, private val userId: Int, private val emptyState: SwitchAdapterHandler) : PagingSource<Int, Diary>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Diary> {
        return try {
            val page = params.key ?: 0
            if (page == 0) System.currentTimeMillis()
            val result = WithContextHelper.safeApiCall { talkRepository.store.getTalkDiaryListCall(page, params.loadSize, userId) }
            when (result) {
                is Result2.Success -> {
                    // A null id list or a missing account falls back to an empty list, so nothing
                    // is filtered out.
                    val ignoreIds = DeviceInfo.notInterestIds ?: emptyList()
                    val apiList = result.data.diaryList
                    val accountEntity = RequestSigner.currentAccount
                    val black = accountEntity?.blackUserIdList ?: emptyList()
                    val fList = apiList.filter { !ignoreIds.contains(it.diaryId) && !black.contains(it.userId) }
                    if (page == 0) emptyState(apiList.isEmpty())
                    // Both the empty check and the next key use apiList, not fList. With loadSize
                    // 10, 10 returned diaries and 3 blacklisted, 7 are shown and the next key is
                    // still page + 1.
                    if (page == 0 && apiList.isEmpty()) { LoadResult.Error(LoadException()) }
                    else { LoadResult.Page(fList, null, if (apiList.size >= params.loadSize) page + 1 else null) }
                }
                is Result2.Error -> LoadResult.Error(Exception(result.errorMessage))
            }
        } catch (e: Exception) { LoadResult.Error(e) }
    }
    /**
     * A refresh always starts again from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Diary>): Int? = null
}
