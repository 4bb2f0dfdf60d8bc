/*
 * Loads black-user list entries for Paging 3, either through one unpaged call when mode is 0 or
 * through numbered club pages from key 0 that also pass mode to the request. Both calls go through
 * safeApiCall and share one result branch, so the Success case reads list from whichever response
 * came back. A null or empty list on key 0 is returned as a LoadException error.
 */
package app.paging

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.getBlackUserListCoroutine
import app.data.continuation.getClubBlackUserList
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2

class BlackUserPagingSource(
    val qianyanRepository: QianyanRepository,
    val mode:Int,

) : PagingSource<Int, Any> (){
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return null
    }
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        try {
            val key=params.key?:0
            // mode 0 loads the whole list at once; any other mode is paged
            val result=if (mode==0){
                WithContextHelper.safeApiCall { qianyanRepository.store.getBlackUserListCoroutine() }
            }else{
                WithContextHelper.safeApiCall { getClubBlackUserList(key,params.loadSize,mode,qianyanRepository.store) }
            }

            when(result){
                is Result2.Success->{
                    val list=result.data.list
                    if (key==0) {
                        if (list.isNullOrEmpty()){
                            return LoadResult.Error(LoadException())
                        }
                    }

                    // Mode 0 never has a next page, whatever its size; in other modes a full page,
                    // say 20 items for loadSize 20, requests key+1.
                    val nextKey = if (mode!=0&&list.size >= params.loadSize) {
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
