/*
 * Runs a goods purchase and reports loading, the purchase result or an API error through one
 * LiveData of MarketState. purchaseGoods posts loading first, then calls the repository and posts
 * either the returned EPurchaseGoods or the goods type paired with the error.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import com.zhy.qianyan.core.Result2.Error
import com.zhy.qianyan.core.Result2.Success
import app.account2.MessageRepository
import app.account2.AccountRepository as UserRepository
import kotlinx.coroutines.launch

class MarketViewModel(
    private val userRepository: UserRepository,
    private val messageRepository: MessageRepository
) : ViewModel() {
    val marketState = MutableLiveData<MarketState>()

    fun purchaseGoods(
        goodsType: Int,
        goodIds: String,
        payChannel: Int,
        channelId: String
    ) {
        viewModelScope.launch {
            // Runs on viewModelScope's main dispatcher, which setValue in postMarketState
            // requires.
            postMarketState(loading = true)
            // the remaining purchase options keep their defaults
            when (val result = messageRepository.purchaseGoods(
                goodsType, goodIds, 0, 0,
                payChannel, 0, channelId,
                null, null, null, null, null
            )) {
                is ApiSuccess -> {
                    postMarketState(purchaseGoods = Event(result.data))
                }

                is ApiFailure -> {
                    // The goods type travels with the error so the observer can tell which
                    // purchase failed; here it is never null although the Pair allows Int?.
                    postMarketState(apiError = Event(goodsType to result.error))
                }
            }
        }
    }

    /**
     * Rebuilds MarketState from scratch, so posting a result or error also clears loading.
     */
    private fun postMarketState(
        loading: Boolean = false,
        purchaseGoods: Event<EPurchaseGoods>? = null,
        apiError: Event<Pair<Int?, ApiError>>? = null
    ) {
        marketState.value = MarketState(loading, purchaseGoods, apiError)
    }
}
