/*
 * Pages talks of one talkType from page 0. It forwards the optional startId and endId unchanged to
 * getTalkList and wraps each talk as a type 2 TalkBean.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.ScrapDraftHolder
import app.data.continuation.getTalkList
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.bean.TalkBean
import com.zhy.qianyan.core.data.model.TalkListResponse
import converters.date.LoadException
import converters.date.Result2

class TalkListPagingSource(
    private val talkRepository: ScrapDraftHolder,
    private val talkType: Int,
    private val startId: Int?,
    private val endId: Int?,
) : PagingSource<Int, TalkBean>() {
    override fun getRefreshKey(state: PagingState<Int, TalkBean>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TalkBean> {
        return try {
            val page = params.key ?: 0
            if (page == 0) {
                System.currentTimeMillis()
            }

            // A Success carries data that is cast to TalkListResponse. A failed cast throws and is
            // caught below as an error result.
            when (val result = WithContextHelper.safeApiCall { talkRepository.store.getTalkList(page, params.loadSize, talkType, startId, endId) }) {
                is Result2.Success -> {
                    val data = result.data as TalkListResponse
                    val dataList = data.talks
                    // An empty or null first page becomes LoadException instead of an empty Page.
                    // A later empty page ends paging, since 0 is below loadSize.
                    if (page == 0 && dataList.isNullOrEmpty()) {
                        return LoadResult.Error(LoadException())
                    }

                    val list = dataList.map { talkInfo ->
                        TalkBean(type = 2, talkInfo = talkInfo)
                    }

                    LoadResult.Page(
                        list,
                        null,
                        if (list.size < params.loadSize) null else page + 1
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
