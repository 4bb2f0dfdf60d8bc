/*
 * Keeps the account manager screen's state in LiveData. The switch and delete extension functions
 * use its userRepository and publish through postState.
 */
package app.account3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.AccountRepository
import app.event.Event

class AccountManagerViewModel(
    val userRepository: AccountRepository
) : ViewModel() {

    val uiStateLiveData = MutableLiveData<AccountManagerUiModel>()
    val loadingLiveData = MutableLiveData<Boolean>(false)

    fun postState(
        showProgress: Boolean = false,
        switchAccountSuccess: Event<Unit>? = null,
        switchAccountError: Event<Pair<Int, String>>? = null,
    ) {
        // Assigning value is synchronous and only allowed on the main thread. Omitted arguments
        // fall back to their defaults, so each call clears earlier events.
        uiStateLiveData.value =
            AccountManagerUiModel(showProgress, switchAccountSuccess, switchAccountError)
    }
}
