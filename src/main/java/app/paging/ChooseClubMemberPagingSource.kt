/*
 * Pages through the members of one club for the given id and nickname, and wraps each one in a
 * ChooseBean so it can be marked as chosen. Loads go through WithContextHelper.safeApiCall to
 * clubUsersContinuation, with zero-based page keys and loading only forward. The current account's
 * own entry is removed from each page before it is returned.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.account2.QianyanRepository
import app.data.continuation.clubUsersContinuation
import app.signing.RequestSigner
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ClubUsers

class ChooseClubMemberPagingSource(
    private val qianyanRepository: QianyanRepository,
    private val id: Int,
    private val nickname: String
) : PagingSource<Int, ChooseBean<ClubUsers>>() {

    /**
     * This is read once, at construction. With no current account it is 0, so no member is
     * filtered out unless one has userId 0.
     */
    private val userId = RequestSigner.currentAccount?.userId ?: 0

    override fun getRefreshKey(state: PagingState<Int, ChooseBean<ClubUsers>>): Int? = null

    /**
     * It is passed to clubUsersContinuation, but nextKey is worked out from params.loadSize, not
     * from this value.
     */
    private val pageSize = 1

    /**
     * This is always true here, so the current-user filter in load always applies.
     */
    private val isPrivate = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ChooseBean<ClubUsers>> {
        return try {
            val page = params.key ?: 0

            val response = WithContextHelper.safeApiCall { clubUsersContinuation(page, params.loadSize, id, nickname, pageSize, qianyanRepository.store) }
            when (response) {
                is Result2.Success -> {
                    // Leaves the current user out when isPrivate is set
                    val data = response.data.clubUsers.map { ChooseBean(it) }.filter {
                        !isPrivate || (it.data as ClubUsers).member.userId != userId
                    }

                    // nextKey counts the unfiltered list, so dropping the current user does not
                    // end paging early. A first page holding only the
                    // current user becomes LoadException.
                    if (data.isEmpty() && page == 0) {
                        LoadResult.Error(LoadException())
                    } else
                        LoadResult.Page(
                            data = data,
                            prevKey = null,
                            nextKey = if (response.data.clubUsers.size < params.loadSize) null else page + 1
                        )
                }

                is Result2.Error -> LoadResult.Error(Exception(response.errorMessage))
            }
        } catch (e: Exception) {

            LoadResult.Error(e)
        }
    }
}
