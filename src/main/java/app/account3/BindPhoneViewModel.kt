/*
 * Keeps the bind-phone screen state as one LiveData model. Each updateState call builds a fresh
 * BindPhoneUiModel, so any argument left out goes back to its default (false or null) rather than
 * keeping its earlier value.
 */
package app.account3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.AccountRepository
import app.event.Event

class BindPhoneViewModel(val userRepository: AccountRepository) : ViewModel() {
    val uiState = MutableLiveData<BindPhoneUiModel>()

    fun updateState(
        showProgress: Boolean = false,
        verifyCodeError: Event<String>? = null,
        verifyCodeSuccess: Event<Unit>? = null,
        bindPhoneError: Event<String>? = null,
        bindPhoneSuccess: Event<Unit>? = null
    ) {
        val result =
            BindPhoneUiModel(
                showProgress,
                verifyCodeError,
                verifyCodeSuccess,
                bindPhoneError,
                bindPhoneSuccess
            )
        // LiveData.value must be set on the main thread.
        uiState.value = result
    }
}
