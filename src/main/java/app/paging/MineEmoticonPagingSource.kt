/*
 * Pages through Emoticon entries from getMyEmoticonListContinuation on the message repository's
 * remote source, starting at key 0 and only appending. Each page is copied into a mutable list so
 * that the first page can be changed before it reaches Paging. Request failures and thrown
 * exceptions both end as LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.MessageRepository
import app.data.continuation.getMyEmoticonListContinuation
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.Emoticon
import converters.date.LoadException
import converters.date.Result2

class MineEmoticonPagingSource(
   private val repository: MessageRepository
) : PagingSource<Int, Emoticon> (){
    override fun getRefreshKey(state: PagingState<Int, Emoticon>): Int? {
        return null
    }
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Emoticon> {
        try {
            val key=params.key?:0
            val result=WithContextHelper.safeApiCall { getMyEmoticonListContinuation(key,params.loadSize,repository.remote) }
            when(result){
                is Result2.Success->{
                    // toMutableList builds a new list, so the insert at index 0 leaves the
                    // response object unchanged.
                    val list = result.data.list.toMutableList()

                    // the first page starts with a placeholder entry
                    if (key==0) {
                        list.add(0, Emoticon(0,0,"","",0,1))
                    }

                    if (key==0) {
                        if (list.isEmpty()){
                            return LoadResult.Error(LoadException())
                        }
                    }
                    // The size test counts the inserted entry: on key 0 with loadSize 20, 19
                    // fetched items plus the placeholder make 20 and request key 1.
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
