/*
 * Pages through BagInfo items from getPersonalBag for the given bag ids and bag type, starting at
 * page 1 and only appending. Each successful response carries coefficients and a level name at bag
 * level, and load copies them onto every item in the page before handing it to Paging. A missing
 * list or an empty first page becomes a LoadException error, and a failed call becomes an
 * Exception carrying its message.
 */
package app.paging

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.getPersonalBag
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.BagInfo
import converters.date.LoadException
import converters.date.Result2

class BagPagingSource(
    val qianyanRepository: QianyanRepository,
    val bagIds :MutableList<Int>,
    val bagType:Int
) : PagingSource<Int, BagInfo> (){
    override fun getRefreshKey(state: PagingState<Int, BagInfo>): Int? {
        return null
    }
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BagInfo> {
        try {
            val key=params.key?:1
            val result=WithContextHelper.safeApiCall { getPersonalBag(bagIds,key,params.loadSize,bagType,qianyanRepository.store) }
            when(result){
                is Result2.Success->{
                    val list=result.data.data?.list
                    if (list!=null){
                        if (key==1) {
                            if (list.isEmpty()){
                                return LoadResult.Error(LoadException())
                            }
                        }
                        // The non-null assertion holds because list was just read from this same
                        // data object and found non-null.
                        val bagData=result.data.data!!
                        // copy the bag-level coefficients and level name onto every item
                        list.forEach {
                          it.sVIPGiftCoef=bagData.sVIPGiftCoef
                          it.giftCoef=bagData.giftCoef
                          it.lvlName=bagData.lvlName

                        }
                        // With loadSize 20, a 20-item page asks for page key+1 next, and any
                        // shorter page ends paging.
                        val nextKey = if (list.size >= params.loadSize) {
                            key+ 1
                        } else {
                            null
                        }
                        return LoadResult.Page(list, null, nextKey)
                    }else{
                        // A null list fails the load on any page, not only on the first.
                        return LoadResult.Error(Exception(LoadException()))
                    }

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
