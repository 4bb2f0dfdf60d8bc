/*
 * Holds the UI state and the paged list for a user list. setUiState replaces the whole
 * FriendUiModel, so any argument not passed resets to its default. loadPagedData builds a pager
 * over sources from ChatRequestProvider and keeps a wrapper of the result in pagedList.
 */
package app.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zhy.qianyan.core.data.model.User
import app.event.Event
import androidx.paging.PagingSource
import com.zhy.qianyan.core.data.database.entity.FocusUserEntity
import app.paging2.PagingDataWrapper2
import app.account2.AccountRepository
import app.account2.MessageRepository
import app.account2.QianyanRepository

class UserListViewModel(
        val qianyanRepository: QianyanRepository,
        val userRepository: AccountRepository
) : ViewModel() {

    /**
     * Not set by the constructor; it stays null until assigned from outside.
     */
    @JvmField
    var contactRepository: MessageRepository? = null
    var keyword: String? = null
    val uiState = MutableLiveData<FriendUiModel>()
    var pagedList: PagingDataWrapper2<Any, Int>? = null

    fun setUiState(
            showProgress: Boolean = false,
            queryFocusUser: Event<FocusUserEntity>? = null,
            doUserFocusSuccess: Event<Int>? = null,
            doUserFocusError: Event<String>? = null,
            deleteUserFocusSuccess: Event<Int>? = null,
            deleteUserFocusError: Event<String>? = null
    ) {
        // Setting value must happen on the main thread; LiveData throws when it is set from
        // another thread.
        uiState.value = FriendUiModel(
                showProgress,
                queryFocusUser,
                doUserFocusSuccess,
                doUserFocusError,
                deleteUserFocusSuccess,
                deleteUserFocusError
        )
    }

    fun loadPagedData(
        type: Int,
        mode: String?,
        pageSize: Int?,
        block: (Int) -> Unit
    ): LiveData<PagingData<Any>> {
        val sourceFactory = ChatRequestProvider(this, type, mode, pageSize, block)
        @Suppress("UNCHECKED_CAST")
        val data = Pager(PagingConfig(20, 20)) { sourceFactory.invoke() as PagingSource<Int, Any> }
            .flow
            .cachedIn(viewModelScope)
            .asLiveData()
        // The first lambda treats two items as the same when their User userIds are equal; the
        // second matches an id against a User item's userId.
        pagedList = PagingDataWrapper2(data, { current, filter -> (current as? User)?.userId == (filter as? User)?.userId }, { id, user -> (user as? User)?.userId == id })
        return data
    }

}
