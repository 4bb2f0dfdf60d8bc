/*
 * Loads pages of invited users, numbered from 0, by passing page, load size, type and nickname to
 * invitationUsers on qianyanRepository.store inside WithContextHelper.safeApiCall. The users list
 * from a Success becomes the page data unchanged, while a Result2.Error or a thrown exception
 * becomes LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.account2.QianyanRepository
import app.data.continuation.invitationUsers
import app.signing.WithContextHelper
import converters.date.LoadException
import converters.date.Result2

class InvitePagingSource(
    private val qianyanRepository: QianyanRepository,
    val type: Int, private val nickname: String
): PagingSource<Int, Any>() {
    /**
     * Returns no refresh key, so a refresh starts from the initial key, which load reads as page 0
     * when null.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val page = params.key ?: 0
            val pageSize = params.loadSize

            val result = WithContextHelper.safeApiCall { invitationUsers(page,pageSize,type,nickname,qianyanRepository.store) }

            when (result) {
                is Result2.Success -> {
                    val response = result.data

                    val list = response.users

                    // No users on page 0 yields a LoadException error instead of an empty list.
                    if (page == 0 && list.isNullOrEmpty()) {
                        return LoadResult.Error(LoadException())
                    }

                    // Fewer users than loadSize marks the last page: 8 of 20 gives nextKey null,
                    // and 20 of 20 asks for page + 1.
                    LoadResult.Page(
                        data = list,
                        prevKey = null,
                        nextKey = if (list.size >= pageSize) page + 1 else null
                    )
                }
                is Result2.Error -> {
                    LoadResult.Error(Exception(result.errorMessage))
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
