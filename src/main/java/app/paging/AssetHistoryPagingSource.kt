/*
 * Pages through a user's coin or candy history, numbered from 0, choosing the request by type and
 * passing page, load size and qianyanRepository.store. The two calls return different response
 * types, so the success branch picks the list by checking the response class, and items are
 * exposed as Any. A Result2.Error or a thrown exception becomes LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.account2.QianyanRepository
import app.data.continuation.UserCandyHistoryContinuation
import app.data.continuation.UserCoinHistoryCall
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.CandyHistoryResponse
import com.zhy.qianyan.core.data.model.CoinHistoryResponse
import converters.date.LoadException
import converters.date.Result2

class AssetHistoryPagingSource(
    val qianyanRepository: QianyanRepository,
    val type: Int
) : PagingSource<Int, Any>() {
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val page = params.key ?: 0
            val pageSize = params.loadSize

            // Type 1 loads the coin history, anything else the candy history
            val result = if (type == 1){
                WithContextHelper.safeApiCall { UserCoinHistoryCall(page, pageSize, qianyanRepository.store) }
            }else{
                WithContextHelper.safeApiCall { UserCandyHistoryContinuation(page, pageSize, qianyanRepository.store) }
            }

            when (result) {
                is Result2.Success -> {
                    val response = result.data

                    // A response of neither expected type falls back to an empty list, which
                    // becomes a LoadException error on page 0 and an empty last page later on.
                    val list = when(response){
                        is CoinHistoryResponse -> {
                            response.transrcds
                        }
                        is CandyHistoryResponse -> {
                            response.candyLogs
                        }
                        else -> emptyList()
                    }

                    // Only the first page treats a null or empty list as an error; on later pages
                    // an empty list ends paging through a null nextKey.
                    if (page == 0 && list.isNullOrEmpty()) {
                        return LoadResult.Error(LoadException())
                    }

                    // orEmpty covers a null list on later pages; with loadSize 10, 10 rows give
                    // nextKey page + 1 and 4 rows give null.
                    LoadResult.Page(
                        data = list.orEmpty(),
                        prevKey = null,
                        nextKey = if (list.orEmpty().size >= pageSize) page + 1 else null
                    )
                }
                is Result2.Error -> {
                    LoadResult.Error(Exception(result.errorMessage))
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown anywhere inside the try, including during list selection, are
            // returned as LoadResult.Error instead of propagating to the Paging library.
            LoadResult.Error(e)
        }
    }
}
