package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import converters.date.Result2

/**
 * A star's list page by page from firstPage (its fans, its posts): load asks for a page of
 * loadSize rows; a page shorter than that is the last.
 */
class PagedFansList<T : Any>(
    private val firstPage: Int,
    private val load: suspend (page: Int, pageSize: Int) -> Result2<List<T>>
) : PagingSource<Int, T>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: firstPage
        return when (val result = load(page, params.loadSize)) {
            is Result2.Success -> LoadResult.Page(
                data = result.data,
                prevKey = null,
                nextKey = if (result.data.size < params.loadSize) null else page + 1
            )
            is Result2.Error -> LoadResult.Error(Exception(result.errorMessage))
        }
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}
