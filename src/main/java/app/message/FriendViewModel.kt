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
import app.paging2.PagingDataWrapper2
import app.account2.AccountRepository
import app.account2.MessageRepository
import app.account2.QianyanRepository

class FriendViewModel(
        private val qianyanRepository: QianyanRepository,
        private val userRepository: AccountRepository
) : ViewModel() {

    var repository: MessageRepository? = null
    var keyword: String? = null
    val uiState = MutableLiveData<FriendUiModel>()
    var pagedList: PagingDataWrapper2<User, Int>? = null

    /**
     * Every call builds a fresh FriendUiModel, so any flag or event not passed resets to false or
     * null.
     */
    fun setUiState(
            showProgress: Boolean = false,
            queryFocusUser: Event<Unit>? = null,
            doUserFocusSuccess: Event<Unit>? = null,
            doUserFocusError: Event<Unit>? = null,
            deleteUserFocusSuccess: Event<Unit>? = null,
            deleteUserFocusError: Event<Unit>? = null
    ) {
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
        mode: String,
        pageSize: Int,
        block: (User) -> Unit
    ): LiveData<PagingData<User>> {
        val sourceFactory = ChatRequestProvider(this, type, mode, pageSize, block)
        // PagingConfig gets a page size and prefetch distance of 20. The pageSize argument goes
        // only to ChatRequestProvider. cachedIn shares loaded pages within viewModelScope.
        val data = Pager(PagingConfig(20, 20), pagingSourceFactory = sourceFactory)
            .flow
            .cachedIn(viewModelScope)
            .asLiveData()
        // pagedList wraps the same LiveData that is returned, and is replaced on every call.
        pagedList = PagingDataWrapper2(data, FriendKeyMapper(), FriendValueMapper())
        return data
    }

}
