/*
 * Drives third-party account binding and unbinding for the security screen. Each public call
 * launches a coroutine in viewModelScope that runs the matching job extension. Those jobs report
 * progress, failure and success through updateState, which replaces the whole uiState value each
 * time. Any field a call leaves out reads as false or null in the next snapshot, so earlier events
 * are not carried forward.
 */
package app.account3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.event.Event
import kotlinx.coroutines.launch

class AccountSecurityViewModel(val userRepository: AccountRepository) : ViewModel() {

    val uiState = MutableLiveData<AccountSecurityUiModel>()

    fun bindThird(
        id: String,
        type: Int,
        accessToken: String? = null,
        refreshToken: String? = null,
        nickname: String? = null,
        avatar: String? = null
    ) {
        viewModelScope.launch {
            runBindThird(id, type, accessToken, refreshToken, nickname, avatar)
        }
    }

    fun unbindThird(type: Int) {
        viewModelScope.launch {
            runUnbindThird(type)
        }
    }

    internal fun updateState(
        showProgress: Boolean = false,
        unbindSuccess: Event<Unit>? = null,
        unbindError: Event<String>? = null,
        bindSuccess: Event<Unit>? = null,
        bindError: Event<String>? = null
    ) {
        // Setting value directly needs the main thread, which viewModelScope coroutines start on.
        uiState.value = AccountSecurityUiModel(
            showProgress,
            unbindSuccess,
            unbindError,
            bindSuccess,
            bindError
        )
    }
}
