/*
 * Pages through favorite diaries of the given category from the repository's store, starting at
 * page 0 and only appending forward. Every outcome, including a thrown exception, becomes a
 * LoadResult rather than escaping.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.getDiaryFavoriteList
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2

class DiaryFavoritePagingSource(private val qianyanRepository: QianyanRepository,val category:Int) :
    PagingSource<Int, Any>() {
    override suspend fun load(pageParams: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            // A null key maps to page 0; this happens on the first load and on any refresh, since
            // getRefreshKey returns null.
            val page = pageParams.key ?: 0
            val pageSize = pageParams.loadSize
            val response =
                WithContextHelper.safeApiCall { qianyanRepository.store.getDiaryFavoriteList(
                        page,
                        pageSize,category
                    ) }
            when (response) {
                is Result2.Success -> {
                    val result = response.data.diaryList
                    // An empty diary list on page 0 becomes a LoadException, which the caller can
                    // treat as an empty state, while a short later page, say 5 of 20 items, gives
                    // nextKey null.
                    if (page == 0 && result.isNullOrEmpty()) {
                        LoadResult.Error(LoadException())
                    } else {
                        LoadResult.Page(
                            data = result,
                            prevKey = null,
                            nextKey = if (result.size < pageParams.loadSize) null else page + 1
                        )
                    }
                }
                is Result2.Error -> LoadResult.Error(java.lang.Exception(response.errorMessage))
            }
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
}
