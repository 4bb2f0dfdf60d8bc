/*
 * Pages scrap card resources for the given id, wrapping each item in a ChooseBean. Keys start at 0
 * and only move forward, and a page shorter than loadSize ends the list. An empty page 0 becomes a
 * LoadException, and a Result2.Error or a thrown exception becomes LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.ScrapRepository
import app.data.continuation.getScrapCardResourceCall
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ScrapToolResource
import converters.date.LoadException
import converters.date.Result2

class ScrapCardPagingSource(private val scrapRepository: ScrapRepository, private val id: Int) :
    PagingSource<Int, ChooseBean<ScrapToolResource>>() {

    /**
     * Null means a refresh reloads from the initial key, which load treats as page 0 when it is
     * null.
     */
    override fun getRefreshKey(state: PagingState<Int, ChooseBean<ScrapToolResource>>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ChooseBean<ScrapToolResource>> {
        return try {
            val pageNumber = params.key ?: 0
            when (val result = WithContextHelper.safeApiCall {
                getScrapCardResourceCall(id, pageNumber, params.loadSize, scrapRepository.scrapDao)
            }) {
                is Result2.Success -> {
                    val response = result.data
                    val list = response.list.map {
                        ChooseBean(it)
                    }
                    if (pageNumber == 0 && list.isEmpty()) {
                        LoadResult.Error(LoadException())
                    } else {
                        // A full page keeps paging going: with loadSize 30, 30 items on page 0
                        // give nextKey 1, while 12 items give null and end the list.
                        LoadResult.Page(
                            data = list,
                            prevKey = null,
                            nextKey = if (list.size >= params.loadSize) pageNumber + 1 else null
                        )
                    }
                }

                is Result2.Error -> LoadResult.Error(Exception(result.errorMessage))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

}
