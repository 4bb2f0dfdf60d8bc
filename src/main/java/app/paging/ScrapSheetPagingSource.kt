/*
 * Loads scrap sheets for an optional category through ScrapSheetFavoriteListCall on the
 * repository's scrapDao, wrapped in WithContextHelper.safeApiCall. Page keys are zero-based
 * indexes that only move forward. The list ends once a reply holds fewer items than loadSize.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.account2.ScrapRepository
import app.data.continuation.ScrapSheetFavoriteListCall
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.Scrap as ScrapSheet
import com.zhy.qianyan.core.data.model.ScrapSheetListResponse
import converters.date.LoadException
import converters.date.Result2

class ScrapSheetPagingSource(
    private val scrapRepository: ScrapRepository,
    private val categoryId: Int?
) : PagingSource<Int, ScrapSheet>() {

    /**
     * With no refresh key, a refresh returns to the Pager's initial key, or page 0 when that is
     * null.
     */
    override fun getRefreshKey(state: PagingState<Int, ScrapSheet>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ScrapSheet> {
        return try {
            val pageNumber = params.key ?: 0
            when (val result = WithContextHelper.safeApiCall {
                ScrapSheetFavoriteListCall(pageNumber, params.loadSize, categoryId, scrapRepository.scrapDao)
            }) {
                is Result2.Success -> {
                    val data = (result.data as ScrapSheetListResponse).list
                    // Only an empty first page becomes LoadException; with loadSize 20, an empty
                    // page 3 is returned as an empty Page with nextKey null.
                    if (pageNumber == 0 && data.isEmpty()) {
                        LoadResult.Error(LoadException())
                    } else {
                        LoadResult.Page(
                            data = data,
                            prevKey = null,
                            nextKey = if (data.size < params.loadSize) null else pageNumber + 1
                        )
                    }
                }
                is Result2.Error -> {
                    // The failed call's message is wrapped in a plain Exception, so it differs
                    // from the empty-list LoadException by type alone.
                    LoadResult.Error(Exception(result.errorMessage))
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
