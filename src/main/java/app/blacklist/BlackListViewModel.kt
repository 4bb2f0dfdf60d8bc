/*
 * Drives the black list screen: removeBlackUser launches RemoveBlackUserCoroutine in
 * viewModelScope, and that coroutine reports back through postUiState into uiState.
 */
package app.blacklist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.account2.QianyanRepository
import app.event.Event
import kotlinx.coroutines.launch

class BlackListViewModel(
    val qianyanRepository: QianyanRepository,
    val userRepository: AccountRepository
) : ViewModel() {

    val uiState = MutableLiveData<BlackUiModel>()

    fun postUiState(
        removeBlackUserSuccess: Event<Int>? = null,
        removeBlackUserError: Event<String>? = null
    ) {
        val uiModel = BlackUiModel(removeBlackUserSuccess, removeBlackUserError)
        // Setting value directly requires the main thread, which is why the coroutine switches
        // there first.
        this.uiState.value = uiModel
    }

    fun removeBlackUser(mode: Int, userId: Int) {
        viewModelScope.launch(block = RemoveBlackUserCoroutine(mode, this, userId))
    }
}
