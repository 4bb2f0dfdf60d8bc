/*
 * Holds one snapshot of the candy screen: a progress flag plus optional, Event-wrapped outcomes
 * for the price list, order creation and order checking, with unset outcomes left null.
 */
package app.account3

import app.event.Event
import com.zhy.qianyan.core.data.model.CoinPriceInfo
import com.zhy.qianyan.core.data.model.OrderData

data class CandyUiModel(
    val showProgress: Boolean,
    val data: Event<List<CoinPriceInfo>>?,
    val error: Event<String>?,
    val userCoinOrderSuccess: Event<Pair<OrderData, CoinData>>?,
    val userCoinOrderError: Event<String>?,
    val checkOrderSuccess: Event<CheckOrderData>?,
    val checkOrderError: Event<Triple<Int, String, CheckOrderData>>?,
)
