/*
 * Sends the user's choice (a flag) to the server in a coroutine and marks the passed UserGold as
 * handled (status 1) in the local database when the call succeeds, or when it fails with code
 * 100059. It then posts a UI model to uiState. Flag 1 on success posts the returned balance info.
 * Any other success, and error 100059, post an exit event. Other errors change nothing.
 */
package app.account.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.account2.QianyanRepository
import app.event.Event
import app.data.continuation.coinOldCoinExtendCall
import app.signing.safeApiCall
import com.zhy.qianyan.core.data.database.entity.UserGold
import com.zhy.qianyan.core.data.model.BalanceInfo
import com.zhy.qianyan.core.data.model.OldCoinExtendData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import converters.date.Result2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AccountUpdateViewModel @Inject constructor(
    private val qianyanRepository: QianyanRepository,
    private val userRepository: AccountRepository
) : ViewModel() {

    /**
     * Each update replaces the whole model, so the field that is not passed is null.
     */
    val uiState = MutableLiveData<MyAccountHintUiModel>()

    fun coinOldCoinExtend(flag: Int, coins: UserGold) {
        viewModelScope.launch {
            val store = qianyanRepository.store
            when (val response = safeApiCall { store.coinOldCoinExtendCall(flag) }) {
                is Result2.Success -> {
                    // This mutates the same UserGold instance the caller passed, so the caller
                    // sees status 1 as well.
                    coins.status = 1
                    userRepository.database.accountDao.updateGold(coins)
                    if (flag == 1) {
                        // Assumes a flag-1 success carries a QianyanV2Response whose data is an
                        // OldCoinExtendData. Any other type throws on the cast. No state is posted
                        // when either data level is null, so the dialog stays open.
                        val data = (response.data as QianyanV2Response<*>).data as OldCoinExtendData?
                        data?.let {
                            it.data?.let { balanceInfo ->
                                updateUiState(balanceInfo = Event(balanceInfo))
                            }
                        }
                    } else {
                        updateUiState(
                            exit = Event(true)
                        )
                    }
                }
                is Result2.Error -> {
                    // Only this error code is treated as done. The exit event is posted before the
                    // gold row is stored.
                    if (response.code == 100059) {
                        updateUiState(
                            exit = Event(true)
                        )
                        coins.status = 1
                        userRepository.database.accountDao.updateGold(coins)
                    }
                }
            }
        }
    }

    private fun updateUiState(balanceInfo: Event<BalanceInfo>? = null, exit: Event<Boolean>? = null) {
        val diffUpdateData = MyAccountHintUiModel(balanceInfo, exit)
        // Assigns through value, which needs the main thread. viewModelScope dispatches on the
        // main thread, so the launched coroutine can call this directly.
        uiState.value = diffUpdateData
    }
}
