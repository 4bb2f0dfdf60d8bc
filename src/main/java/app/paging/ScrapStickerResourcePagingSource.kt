/*
 * Loads tool resources of one resource type through scrapStickerResourceContinuation on the
 * repository's scrapDao, wrapped in WithContextHelper.safeApiCall. Each reply's list goes to
 * Paging unfiltered, and paging moves forward only, with zero-based page indexes.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.account2.ScrapRepository
import app.data.continuation.scrapStickerResourceContinuation
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.ScrapToolResource
import com.zhy.qianyan.core.data.model.ScrapStickerResourceResponse
import converters.date.LoadException
import converters.date.Result2

class ScrapStickerResourcePagingSource(
    private val scrapRepository: ScrapRepository,
    private val resourceType: Int
) : PagingSource<Int, ScrapToolResource>() {

    /**
     * A refresh therefore restarts from the Pager's initial key, or page 0 when that is null.
     */
    override fun getRefreshKey(state: PagingState<Int, ScrapToolResource>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ScrapToolResource> {
        return try {
            val pageNumber = params.key ?: 0
            when (val result = WithContextHelper.safeApiCall {
                // The resource type comes before the page index in this call's arguments.
                scrapStickerResourceContinuation(resourceType, pageNumber, params.loadSize, scrapRepository.scrapDao)
            }) {
                is Result2.Success -> {
                    val data = (result.data as ScrapStickerResourceResponse).list
                    if (pageNumber == 0 && data.isEmpty()) {
                        LoadResult.Error(LoadException())
                    } else {
                        // With loadSize 30, a reply of 30 items sets nextKey to pageNumber + 1,
                        // while 29 items end the list. A full final page costs one more request,
                        // which returns empty and then ends it.
                        LoadResult.Page(
                            data = data,
                            prevKey = null,
                            nextKey = if (data.size < params.loadSize) null else pageNumber + 1
                        )
                    }
                }
                is Result2.Error -> {
                    LoadResult.Error(Exception(result.errorMessage))
                }
            }
        } catch (e: Exception) {
            // A failed cast or any other thrown exception becomes a load error for the list to
            // show.
            LoadResult.Error(e)
        }
    }
}
