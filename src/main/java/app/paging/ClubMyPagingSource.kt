/*
 * Pages through getClubMyListCall results for Paging, using a zero-based page number from the load
 * key and the requested load size, and passes the items on as Any.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.getClubMyListCall
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2

class ClubMyPagingSource(
    private val repository: QianyanRepository,
): PagingSource<Int, Any>() {

    /**
     * A null refresh key means a refresh reloads from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try{
            val page = params.key ?: 0
            when(val result = WithContextHelper.safeApiCall { getClubMyListCall(page, params.loadSize, repository.store) }){
                is Result2.Success -> {
                    result.data.result.let {
                        // An empty first page is reported as a LoadException error rather than an
                        // empty Page. An empty later page simply ends paging.
                        if (page == 0 && it.isEmpty()){
                            LoadResult.Error(LoadException())
                        }else{
                            // A short page, such as 7 items for a loadSize of 20, is taken as the
                            // last one, so nextKey is null.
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
            // Any exception thrown inside the try becomes a LoadResult.Error instead of reaching
            // the Paging collector.
            LoadResult.Error(e)
        }
    }
}
