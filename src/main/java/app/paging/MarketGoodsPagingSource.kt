/*
 * Pages through market goods for a selection list and wraps each good in a ChooseBean. Loads call
 * getMarketGoods through WithContextHelper.safeApiCall, passing its three optional arguments as
 * null. On the first page, the first good is marked chosen and is also passed to goodsCache with
 * index 0. Later pages are returned without any selection.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.account2.MessageRepository
import app.data.continuation.getMarketGoods
import com.zhy.qianyan.core.data.model.Good
import app.message.PersonalDressGoodSelector
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2
import com.zhy.qianyan.core.data.bean.ChooseBean

class MarketGoodsPagingSource(
    private val repository: MessageRepository,
    private val goodsCache: PersonalDressGoodSelector
) : PagingSource<Int, ChooseBean<Good>>() {

    /**
     * Null makes a refresh restart from the initial key, so a reload of page 0 runs the first-page
     * selection again.
     */
    override fun getRefreshKey(state: PagingState<Int, ChooseBean<Good>>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ChooseBean<Good>> {
        return try {
            val page = params.key ?: 0

            val response = WithContextHelper.safeApiCall { getMarketGoods(page, params.loadSize, null, null, null, repository.remote) }

            when (response) {
                is Result2.Success -> {
                    val data = response.data.goods.map { ChooseBean(it) }
                    if (page == 0 && data.isEmpty()) {
                        LoadResult.Error(LoadException())
                    } else
                        LoadResult.Page(
                            data = data.apply {
                                // The first good of the first page starts out selected
                                if (page == 0) {
                                    // first() always has an element here, because an empty page 0
                                    // already returned LoadException above.
                                    first().isChoose = true
                                    goodsCache.invoke(0, first().data)
                                }
                            },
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
