/*
 * Loads pages of talks, numbered from 0, either from a keyword search or from the focus list, both
 * called as extensions on talkRepository.store inside WithContextHelper.safeApiCall. The keyword
 * is fixed for each instance, so a different search needs a new source. Each raw talk is wrapped
 * in a TalkBean, and a Result2.Error or any thrown exception becomes LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.account2.ScrapDraftHolder
import app.data.continuation.getTalkFocusListCall
import app.data.continuation.getTalkListBySearch
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.bean.TalkBean
import converters.date.LoadException
import converters.date.Result2

class TalkPagingSource(
    private val talkRepository: ScrapDraftHolder,
    val keyword:String?
): PagingSource<Int, TalkBean>() {

    override fun getRefreshKey(state: PagingState<Int, TalkBean>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TalkBean> {
        return try {
            val page = params.key ?: 0
            val pageSize = params.loadSize


            // A non-blank keyword searches, otherwise the focus list is loaded
            val result = if (keyword != null
                && !keyword.isBlank()) {
                // isBlank treats a whitespace-only keyword like "   " the same as null, so
                // whitespace alone never triggers a search.
                WithContextHelper.safeApiCall { talkRepository.store.getTalkListBySearch(page,pageSize,keyword) }
            }else {
                WithContextHelper.safeApiCall { talkRepository.store.getTalkFocusListCall(page, pageSize) }
            }

            when (result) {
                is Result2.Success -> {
                    val response = result.data

                    val list = response.talks

                    // An empty first page is reported as a LoadException error rather than an
                    // empty Page.
                    if (page == 0 && list.isNullOrEmpty()) {
                        return LoadResult.Error(LoadException())
                    }

                    // The size check below uses this mapped list, which has exactly as many
                    // entries as the raw talks list.
                    val map = list.map { TalkBean(2, talkInfo = it) }

                    // nextKey is page + 1 only when a full loadSize came back, such as 20 of 20;
                    // any shorter page ends paging.
                    LoadResult.Page(
                        data = map,
                        prevKey = null,
                        nextKey = if (map.size >= pageSize) page + 1 else null
                    )
                }
                is Result2.Error -> {
                    LoadResult.Error(Exception(result.errorMessage))
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }

    }
}
