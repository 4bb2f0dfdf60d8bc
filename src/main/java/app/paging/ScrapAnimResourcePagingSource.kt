/*
 * Pages through getScrapAnimResource results read through scrapRepository.scrapDao and wraps each
 * ScrapToolResource in a ChooseBean for the Paging list. Page numbers start at 0 and advance by
 * one while full pages come back.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.ScrapRepository
import app.data.continuation.getScrapAnimResource
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ScrapToolResource
import converters.date.LoadException
import converters.date.Result2

class ScrapAnimResourcePagingSource constructor(
    private val scrapRepository: ScrapRepository,
): PagingSource<Int, ChooseBean<ScrapToolResource>>() {

    /**
     * Since no key is derived from state, a refresh always restarts at page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ChooseBean<ScrapToolResource>>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ChooseBean<ScrapToolResource>> {
        return try{
            val page = params.key ?: 0
            // The call receives a fixed first argument of 1, followed by the page number and the
            // load size.
            when(val result = WithContextHelper.safeApiCall { scrapRepository.scrapDao.getScrapAnimResource(1, page, params.loadSize) }){
                is Result2.Success -> {
                    // Wrapping happens before the empty check, so the size tests below count one
                    // wrapped item per resource.
                    result.data.list.map { ChooseBean(it) }.let {
                        if (page == 0 && it.isEmpty()){
                            LoadResult.Error(LoadException())
                        }else{
                            // Fewer wrapped items than loadSize, such as 5 of 20, ends paging with
                            // a null nextKey.
                            LoadResult.Page(
                                data = it,
                                prevKey = null,
                                nextKey = if (it.size >= params.loadSize) page + 1 else null
                            )
                        }
                    }
                }
                is Result2.Error -> LoadResult.Error(java.lang.Exception(result.errorMessage))
            }
        }catch (e: Exception){
            // Exceptions thrown while loading are returned as an error result rather than
            // rethrown.
            LoadResult.Error(e)
        }
    }
}
