/*
 * Pages shop goods filtered by category, keyword or skin, and reports a selected item through the
 * optional goodsLiveData while loading. The first item of page 0 is selected by default. Any
 * loaded item whose id matches the in-use skin's goodsId then replaces that selection, on
 * whichever page it arrives. Because these writes happen during each load, the selection can
 * change as later pages come in.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.lifecycle.MutableLiveData
import app.account2.QianyanRepository
import app.data.continuation.getGoodsCall
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.Goods
import com.zhy.qianyan.core.data.model.WorldSkin
import converters.date.LoadException
import converters.date.Result2

class SkinGoodsPagingSource(
    private val qianyanRepository: QianyanRepository,
    private val categoryId: Int?,
    private val keyword: String?,
    private val skinId: Int? = null,
    private val skin: WorldSkin? = null,
    private val goodsLiveData: MutableLiveData<Goods>? = null
) : PagingSource<Int, Goods>() {
    override fun getRefreshKey(state: PagingState<Int, Goods>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Goods> {
        return try {
            val page = params.key ?: 0
            // Null filter values are passed through to getGoodsCall as given.
            val result = WithContextHelper.safeApiCall { qianyanRepository.store.getGoodsCall(
                    page = page,
                    pageSize = params.loadSize,
                    categoryId = categoryId,
                    keyword = keyword,
                    skinId = skinId // 使用传入的参数
                ) }
            when (result) {
                is Result2.Success -> {
                    val list = result.data.goods
                    // Because an empty page 0 becomes an error, list[0] below is only reached when
                    // page 0 has items.
                    if (page == 0 && list.isNullOrEmpty()) {
                        LoadResult.Error(LoadException())
                    } else {
                        if (page == 0) {
                            // 默认选中商品
                            goodsLiveData?.value = list[0]
                        }
                        // 匹配正在使用的商品
                        list.forEach {
                            // With no skin, no matching is done; if several items match, the last
                            // one written wins.
                            if (skin != null && it.id == skin.goodsId) {
                                goodsLiveData?.value = it
                            }
                        }
                        // With loadSize 30, 30 goods on page 1 give nextKey 2, and 12 goods give
                        // null.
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
