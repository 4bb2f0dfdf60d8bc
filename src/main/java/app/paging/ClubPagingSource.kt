/*
 * Loads club list pages by zero-based page number for the paging library, filtered by the sort
 * type, keyword and category given at construction. Each load calls getClubList through
 * safeApiCall and turns its Result2 into a page, an error, or the end of the list.
 */
package app.paging

import app.account2.QianyanRepository
import app.data.continuation.getClubList
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

class ClubPagingSource(
    private val qianyanRepository: QianyanRepository,
    private val sortType: Int?,
    private val keyword: String?,
    private val categoryId: Int?
) : PagingSource<Int, Any>() {

    /**
     * Null makes every refresh start again from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        try {
            val page = params.key ?: 0
            return when (
                val result = WithContextHelper.safeApiCall { getClubList(
                        page,
                        params.loadSize,
                        sortType,
                        keyword,
                        categoryId,
                        qianyanRepository.store) }
            ) {
                is Result2.Success -> {
                    val list = result.data.clubs
                    // An empty first page becomes a LoadException error, while an empty later page
                    // is returned as a page with no next key. With loadSize 20, a full 20 clubs
                    // give next key page + 1, and 13 clubs give null, ending paging.
                    if (page == 0 && (list.isNullOrEmpty())) {
                        LoadResult.Error(LoadException())
                    } else LoadResult.Page(
                        list,
                        null,
                        if (list.size >= params.loadSize) page + 1 else null
                    )
                }

                is Result2.Error -> {
                    LoadResult.Error(Exception(result.errorMessage))
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while loading or building the page becomes a load error instead
            // of reaching the pager.
            return LoadResult.Error(e)
        }
    }
}
