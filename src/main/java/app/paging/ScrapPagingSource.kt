/*
 * Loads scrap sheets by calling ScrapRepository.loadScrapSheets directly with the page index, the
 * load size and optional category, user and sort filters. It reports the reply's total to an
 * optional callback. There is no safeApiCall wrapper here, so a thrown exception reaches the catch
 * block and becomes a load error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.account2.ScrapRepository
import com.zhy.qianyan.core.data.model.Scrap as ScrapSheet
import com.zhy.qianyan.core.data.model.ScrapSheetListResponse
import converters.date.LoadException
import converters.date.Result2

class ScrapPagingSource(
    private val scrapRepository: ScrapRepository,
    private val categoryId: Int? = null,
    private val sortType: Int? = null,
    private val userId: Int? = null,
    private val onTotalCount: ((Int) -> Unit)? = null
) : PagingSource<Int, ScrapSheet>() {

    override fun getRefreshKey(state: PagingState<Int, ScrapSheet>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ScrapSheet> {
        return try {
            val pageNumber = params.key ?: 0
            // The repository takes the filters in the order category, user, sort, which differs
            // from the constructor's order of category, sort, user.
            when (val result = scrapRepository.loadScrapSheets(pageNumber, params.loadSize, categoryId, userId, sortType)) {
                is Result2.Success -> {
                    val response = result.data as ScrapSheetListResponse
                    val list = response.list
                    onTotalCount?.invoke(response.total)
                    // An empty first page returns LoadException instead of an empty Page. An empty
                    // later page ends paging, since 0 is below loadSize.
                    if (pageNumber == 0 && list.isEmpty()) {
                        LoadResult.Error(LoadException())
                    } else {
                        LoadResult.Page(
                            data = list,
                            prevKey = null,
                            nextKey = if (list.size < params.loadSize) null else pageNumber + 1
                        )
                    }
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
