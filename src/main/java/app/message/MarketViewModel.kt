/*
 * Holds the market screen's state as LiveData and starts order creation. createOrder launches
 * MarketOrderCoroutine in viewModelScope with only pay type, goods ids, amount and channel.
 * Coupon, mode and the other fields keep their defaults. That coroutine reports progress and
 * outcome back through postState.
 */
package app.message

import app.account2.AccountRepository
import app.account2.MessageRepository
import app.event.Event
import com.zhy.qianyan.core.data.model.CreateMarketOrderResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import converters.date.Result2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MarketViewModel(
    val userRepository: AccountRepository,
    val messageRepository: MessageRepository
) : ViewModel() {

    val uiState = MutableLiveData<MarketUiModel>()

    /**
     * Every call replaces the whole state, so any field not passed resets to false or null.
     * postValue lets this be called from any thread.
     */
    fun postState(
        showProgress: Boolean = false,
        createMarketOrderSuccess: Event<QianyanResponse>? = null,
        createMarketOrderFail: Event<Result2.Error<CreateMarketOrderResponse>>? = null,
    ) {
        val state = MarketUiModel(
            showProgress,
            createMarketOrderSuccess,
            createMarketOrderFail,
        )
        uiState.postValue(state)
    }

    fun createOrder(
        payType: Int,
        goodIds: String,
        amount: Int,
        channelId: String,
    ) {
        viewModelScope.launch {
            MarketOrderCoroutine(
                payType = payType,
                goodIds = goodIds,
                amount = amount,
                channelId = channelId
            )
        }
    }
}
