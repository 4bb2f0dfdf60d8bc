/*
 * Feeds a Paging 3 list with entries from CoinLogListContinuation for the given keyword, fetching
 * one numbered page per load through WithContextHelper.safeApiCall. Pages start at 1 and only move
 * forward, because no previous key is ever set. An empty first page is returned as a LoadException
 * error, not as an empty page.
 */
package app.paging

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.CoinLogListContinuation
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2

class AccountCoinListPagingSource(
    val qianyanRepository: QianyanRepository,
    val keyword: String
) : PagingSource<Int, Any> (){
    /**
     * Returning null makes a refresh start again from the pager's initial key, which load turns
     * into page 1 when it is null.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return null
    }
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        try {
            val key=params.key?: 1
            val result=WithContextHelper.safeApiCall { CoinLogListContinuation(key,params.loadSize,qianyanRepository.store,keyword) }
            when(result){
                is Result2.Success->{
                    val list=result.data.data?.list?: listOf()
                    if (key==1) {
                        if (list.isEmpty()){
                            return LoadResult.Error(LoadException())
                        }
                    }
                    // A full page means more may follow: with loadSize 20, a 20-item page gives
                    // next key 2, while 13 items give null and end the list.
                    val nextKey = if (list.size >= params.loadSize) {
                        key+ 1
                    } else {
                        null
                    }
                    return LoadResult.Page(list, null, nextKey)
                }
                is Result2.Error->{
                    return  LoadResult.Error(Exception(result.errorMessage))
                }
            }
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }
}
