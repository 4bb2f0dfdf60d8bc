/*
 * Pages through entries from getMineTalk on the message repository's remote source, with keys
 * starting at 0 and no previous key. Load wraps the request in safeApiCall, turns Success into a
 * page and Error into an Exception carrying its message, and returns a LoadException error for a
 * null or empty first page.
 */
package app.paging

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.MessageRepository
import app.data.continuation.getMineTalk
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2

class MineTalkPagingSource(
   val repository : MessageRepository
) : PagingSource<Int, Any> (){
    /**
     * Null makes a refresh reload from the pager's initial key, which load treats as 0 when it is
     * null.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return null
    }
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        try {
            val key=params.key?:0
            val result=WithContextHelper.safeApiCall { getMineTalk(key,params.loadSize,repository.remote) }
            when(result){
                is Result2.Success->{
                    val list=result.data.list
                    if (key==0) {
                        if (list.isNullOrEmpty()){
                            return LoadResult.Error(LoadException())
                        }
                    }
                    // With loadSize 20, a 20-item page requests key+1, and fewer items end the
                    // list.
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
