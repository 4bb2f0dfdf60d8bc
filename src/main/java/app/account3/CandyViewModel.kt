/*
 * Keeps the candy screen state in LiveData and checks paid orders against the repository. Every
 * postState call builds a whole new CandyUiModel, so any field not passed falls back to its
 * default and the previous outcome is no longer in the state. checkOrder first posts a progress
 * state. On success it applies the balance change from the response before posting the success
 * event. On error it posts the error code and message together with the original order data.
 */
package app.account3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.account2.QianyanRepository
import app.event.Event
import com.zhy.qianyan.core.data.model.CoinPriceInfo
import com.zhy.qianyan.core.data.model.OrderData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import converters.date.Result2
import kotlinx.coroutines.launch

class CandyViewModel(
    val qianyanRepository: QianyanRepository,
    val userRepository: AccountRepository,
) : ViewModel() {

    /**
     * Written only through postState, which sets value directly and so must run on the main
     * thread, as viewModelScope's launch does by default.
     */
    val uiState = MutableLiveData<CandyUiModel>()

    fun postState(
        showProgress: Boolean = false,
        data: Event<List<CoinPriceInfo>>? = null,
        error: Event<String>? = null,
        userCoinOrderSuccess: Event<Pair<OrderData, CoinData>>? = null,
        userCoinOrderError: Event<String>? = null,
        checkOrderSuccess: Event<CheckOrderData>? = null,
        checkOrderError: Event<Triple<Int, String, CheckOrderData>>? = null,
    ) {
        uiState.value =
            CandyUiModel(
                showProgress,
                data,
                error,
                userCoinOrderSuccess,
                userCoinOrderError,
                checkOrderSuccess,
                checkOrderError,
            )
    }

    fun checkOrder(data: CheckOrderData) {
        viewModelScope.launch {
            postState(showProgress = true)
            val result = qianyanRepository.searchDiary(data.orderCode)
            when (result) {
                is Result2.Success -> {
                    userRepository.applyVipBalanceChange(
                        (result.data as QianyanV2Response<*>).change
                    )
                    postState(checkOrderSuccess = Event(data))
                }
                is Result2.Error -> {
                    postState(checkOrderError = Event(Triple(result.code, result.errorMessage, data)))
                }
            }
        }
    }
}
