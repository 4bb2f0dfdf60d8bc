/*
 * Pages the scrap books for the given id, each wrapped in a ChooseBean, with the first book of
 * page 0 marked as chosen. Keys start at 0 and only move forward, and a page shorter than loadSize
 * ends the list. An empty page 0 becomes a LoadException, and errors from the call or thrown
 * exceptions become LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.ScrapRepository
import app.data.continuation.getScrapBookList
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ScrapBook
import converters.date.LoadException
import converters.date.Result2

class ScrapChooseBookListPagingSource(private val scrapRepository: ScrapRepository, private val id: Int) :
    PagingSource<Int, ChooseBean<ScrapBook>>() {

    /**
     * A refresh with no explicit initial key reloads page 0 and so marks its first book as chosen
     * again.
     */
    override fun getRefreshKey(state: PagingState<Int, ChooseBean<ScrapBook>>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ChooseBean<ScrapBook>> {
        return try {
            val pageNumber = params.key ?: 0
            when (val result = WithContextHelper.safeApiCall {
                getScrapBookList(pageNumber, params.loadSize, id, null, scrapRepository.scrapDao)
            }) {
                is Result2.Success -> {
                    val response = result.data
                    val list = response.list.map {
                        ChooseBean(it)
                    }
                    // Preselect the first book of the first page
                    if (pageNumber == 0 && list.isNotEmpty()) {
                        // Only page 0 sets this flag; books from later pages keep whatever
                        // isChoose value ChooseBean starts with.
                        list.first().isChoose = true
                    }
                    if (pageNumber == 0 && list.isEmpty()) {
                        LoadResult.Error(LoadException())
                    } else {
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
