/*
 * Holds the my-account screen state as a single LiveData snapshot that resetState and updateState
 * rebuild on every change. checkOrder and the price-list and coin-order extension functions each
 * call resetState first, then publish one result event.
 */
package app.account3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.account2.QianyanRepository
import com.zhy.qianyan.core.data.model.CoinPriceInfo
import com.zhy.qianyan.core.data.model.OrderData
import converters.date.Result2
import app.event.Event
import kotlinx.coroutines.launch

class MyAccountViewModel(
    val qianyanRepository: QianyanRepository,
    val userRepository: AccountRepository,
) : ViewModel() {

    val uiStateLiveData = MutableLiveData<MyAccountUiModel>()

    /**
     * Shows progress and clears every event, because all other updateState arguments default to
     * null.
     */
    fun resetState() {
        updateState(showProgress = true)
    }

    fun updateState(
        showProgress: Boolean = false,
        data: Event<List<CoinPriceInfo>>? = null,
        error: Event<String>? = null,
        userCoinOrderSuccess: Event<Pair<OrderData, CoinData>>? = null,
        userCoinOrderError: Event<String>? = null,
        checkOrderSuccess: Event<CheckOrderData>? = null,
        checkOrderError: Event<Triple<Int, String, CheckOrderData>>? = null,
    ) {
        // A fresh model replaces the old one, so any event not passed here is dropped. Setting the
        // value needs the main thread, which viewModelScope's default dispatcher provides.
        uiStateLiveData.value = MyAccountUiModel(
            showProgress, data, error,
            userCoinOrderSuccess, userCoinOrderError,
            checkOrderSuccess, checkOrderError
        )
    }

    fun checkOrder(data: CheckOrderData) {
        viewModelScope.launch {
            resetState()
            val result = qianyanRepository.searchDiary(data.orderCode)
            when (result) {
                is Result2.Success -> {
                    val response = result.data
                    // The balance change is applied before the success event is sent, so observers
                    // see the updated data.
                    userRepository.applyVipBalanceChange(response.change)
                    updateState(checkOrderSuccess = Event(data))
                }
                is Result2.Error -> {
                    // The request data travels with the code and message, so the observer knows
                    // which order failed.
                    val string = Triple(result.code, result.errorMessage, data)
                    updateState(checkOrderError = Event(string))
                }
            }
        }
    }
}
