/*
 * Loads a club's members page by page for Paging, fetching each zero-based page through
 * safeApiCall with the club id, keyword, user type and repository.store. When excludeUserId is
 * set, that user is dropped, and the first page is tagged where each member group starts. An empty
 * first page becomes a LoadException error, and a failed call becomes an error carrying its
 * message.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.clubUsersContinuation
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.ClubUsers
import converters.date.LoadException
import converters.date.Result2

class ClubMemberPagingSource(
    private val repository: QianyanRepository,
    private val clubId: Int,
    private val keyword: String,
    private val userType: Int,
    private val excludeUserId: Int?,
): PagingSource<Int, ClubUsers>() {

    /**
     * Returning null makes every refresh start again from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ClubUsers>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ClubUsers> {
        return try{
            val page = params.key ?: 0
            when(val result = WithContextHelper.safeApiCall { clubUsersContinuation(page, params.loadSize, clubId, keyword, userType, repository.store) }){
                is Result2.Success -> {
                    // The unfiltered server list is kept as all so that the paging decision below
                    // uses its size.
                    result.data.clubUsers.let { all ->
                        var it = excludeUserId?.let { userId ->
                            all.filter { it.member.userId != userId }
                        } ?: all
                        // Indexing it[0] below depends on this branch, because a first page that
                        // gets past it is never empty.
                        if (page == 0 && it.isEmpty()){
                            LoadResult.Error(LoadException())
                        }else{
                            // On the first page, mark where each member group starts
                            if (page == 0){
                                // For user types [2, 1, 0, 0], item 0 gets groupType 1 and item 2
                                // gets groupType 2. If item 0 already has type 0, it only gets 2.
                                // These writes change the loaded objects in place.
                                if (it[0].member.userType != 0) it[0].member.groupType = 1
                                val index = it.indexOfFirst { v -> v.member.userType == 0 }
                                if (index >= 0) {
                                    it[index].member.groupType = 2
                                }
                            }
                            // nextKey compares the unfiltered count with loadSize, so dropping the
                            // excluded user from a full page of 20 still requests the next page.
                            LoadResult.Page(
                                data = if (excludeUserId == null) it else it.filter { v -> v.member.userId != excludeUserId },
                                prevKey = null,
                                nextKey = if (all.size >= params.loadSize) page + 1 else null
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
