/*
 * Pages through scrap brush resources of one type, read through getScrapBrushResourceCall with the
 * repository's scrapDao, and wraps each resource in a ChooseBean before handing it to Paging.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.account2.ScrapRepository
import app.data.continuation.getScrapBrushResourceCall
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ScrapBrushResource
import converters.date.LoadException
import converters.date.Result2

class ScrapBrushResourcePagingSource(private val scrapRepository: ScrapRepository,val type: Int) : PagingSource<Int, ChooseBean<ScrapBrushResource>>() {
    override suspend fun load(pageParams: LoadParams<Int>): LoadResult<Int, ChooseBean<ScrapBrushResource>> {
        return try {
            val page = pageParams.key ?: 0
            val pageSize = pageParams.loadSize
            val response = WithContextHelper.safeApiCall { getScrapBrushResourceCall(type,page, pageSize,scrapRepository.scrapDao) }
            when (response) {
                is Result2.Success -> {
                    val result = response.data.list
                   // Wrapping is one to one, so bean has the same size as result, and the
                   // emptiness and full-page checks below give the same answers as they would on
                   // the raw list.
                   val bean = result.map {
                       ChooseBean(it)
                    }
                    // An empty page 0 yields a LoadException error, while any later page, empty or
                    // not, is returned as a Page.
                    if (page == 0 && bean.isNullOrEmpty()) {
                        LoadResult.Error(LoadException())
                    } else {
                        // For loadSize 30, 30 beans ask for page + 1 next and fewer end the list;
                        // prevKey null keeps loading forward-only.
                        LoadResult.Page(
                            data = bean,
                            prevKey = null,
                            nextKey = if (bean.size < pageParams.loadSize) null else page + 1
                        )
                    }
                }
                is Result2.Error -> LoadResult.Error(java.lang.Exception(response.errorMessage))
            }
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ChooseBean<ScrapBrushResource>>): Int? = null
}
