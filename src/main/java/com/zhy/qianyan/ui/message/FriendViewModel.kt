/*
 * Builds a paged stream of users and exposes friend-related UI state through one LiveData of
 * FriendState. loadUsers creates a Pager whose factory builds a new UserPagingSource from the same
 * page, keyword, page size and callback each time paging needs a source. It caches the flow in
 * viewModelScope and returns it as LiveData.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.event.Event
import com.zhy.qianyan.core.PagedResult
import com.zhy.qianyan.core.data.model.User
import app.account2.MessageRepository
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
class FriendViewModel(
    private val qianyanRepository: QianyanRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    val friendState = MutableLiveData<FriendState>()
    private lateinit var messageRepository: MessageRepository

    /**
     * Replaces the whole FriendState; arguments left out fall back to false or null.
     */
    private fun postFriendState(
        loading: Boolean = false,
        friendsCounts: Event<FriendCounts>? = null,
        recommendFollowList: Event<PagedResponse<Data>>? = null,
        sendFollowRequest: Event<ESendFollowRequest>? = null,
        apiError: Event<Pair<Int, ApiError>>? = null,
        users: Event<List<User>>? = null
    ) {
        friendState.value = FriendState(
            loading, friendsCounts,
            recommendFollowList, sendFollowRequest,
            apiError, users
        )
    }

    private lateinit var keyword: String

    private lateinit var pagedUsers: PagedResult<User, Int>

    /**
     * Each call builds a fresh Pager, so callers should observe the returned LiveData rather than
     * an earlier one.
     */
    fun loadUsers(
        page: Int,
        keyword: String?,
        pageSize: Int,
        block: (error: ApiError) -> Unit
    ): LiveData<PagingData<User>> {
        // PagingConfig(20, 20) sets a page size of 20 and a prefetch distance of 20 items; the
        // pageSize argument goes only to UserPagingSource.
        val newResult = Pager(PagingConfig(20, 20)) {
            UserPagingSource(
                qianyanRepository,
                page,
                keyword,
                pageSize,
                block
            )
        }.flow
            .cachedIn(viewModelScope)
            .asLiveData()
        // Overwrites pagedUsers on every call with the newest result.
        pagedUsers = PagedResult(newResult, onRefresh = {}, onRetry = {})
        return newResult
    }
}
