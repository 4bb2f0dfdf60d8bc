/*
 * Pages through userRecommendListSuspend results for Paging with a zero-based page key, where the
 * returned list may be null. Null and empty lists are handled by page: on page 0 they become a
 * LoadException error, and on later pages they produce an empty final Page.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.userRecommendListSuspend
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2

class RecommendPagingSource(
    private val repository: QianyanRepository
): PagingSource<Int, Any>() {

    /**
     * With no key taken from state, a refresh restarts from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try{
            val page = params.key ?: 0
            when(val result = WithContextHelper.safeApiCall { userRecommendListSuspend(page, params.loadSize, repository.store) }){
                is Result2.Success -> {
                    result.data.result.let {
                        // it may be null here, so isNullOrEmpty covers both a missing list and an
                        // empty one.
                        if (page == 0 && it.isNullOrEmpty()){
                            LoadResult.Error(LoadException())
                        }else if (!it.isNullOrEmpty()){
                            // A full page, such as 20 items for a loadSize of 20, requests page +
                            // 1. Anything shorter stops paging.
                            LoadResult.Page(
                                data = it,
                                prevKey = null,
                                nextKey = if (it.size >= params.loadSize) page + 1 else null
                            )
                        }else{
                            // A null or empty list after page 0 ends paging without an error.
                            LoadResult.Page(
                                data = emptyList(),
                                prevKey = null,
                                nextKey = null
                            )
                        }
                    }
                }
                is Result2.Error -> LoadResult.Error(java.lang.Exception(result.errorMessage))
            }
        }catch (e: Exception){
            LoadResult.Error(e)
        }
    }
}
