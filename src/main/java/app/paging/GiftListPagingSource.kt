/*
 * Pages the gift list from page 1 and passes a fixed pageSize of 1 as an argument to
 * GiftListContinuation. On the first page it sets the first gift's state to true and reports that
 * gift through giftSelectLiveData.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.GiftListContinuation
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.GiftInfo
import com.zhy.qianyan.core.data.model.GiftListData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import converters.date.LoadException
import converters.date.Result2

class GiftListPagingSource(
    private val qianyanRepository: QianyanRepository,
    private val giftSelectLiveData: ((GiftInfo) -> Unit)?,
) : PagingSource<Int, GiftInfo>() {
    private val pageSize: Int = 1
    override fun getRefreshKey(state: PagingState<Int, GiftInfo>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GiftInfo> {
        return try {
            val page = params.key ?: 1

            when (val result = WithContextHelper.safeApiCall { GiftListContinuation(pageSize, page, params.loadSize, qianyanRepository.store) }) {
                is Result2.Success -> {
                    val data = result.data as QianyanV2Response<GiftListData>
                    // A response with no data field yields an empty list. On page 1 that becomes
                    // LoadException; on a later page it becomes an empty last Page.
                    val list = data.data?.list ?: emptyList()


                    if (page == 1 && list.isEmpty()) {
                        return LoadResult.Error(LoadException())
                    }


                    // The empty check above guarantees that list[0] exists here. Its state is set
                    // before the callback, so the callback receives it already set to true.
                    if (page == 1) {
                        list[0].state=true
                        giftSelectLiveData?.invoke(list[0])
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
