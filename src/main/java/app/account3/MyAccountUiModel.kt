package app.account3

import com.zhy.qianyan.core.data.model.CoinPriceInfo
import com.zhy.qianyan.core.data.model.OrderData
import app.event.Event

/**
 * Every update replaces the whole snapshot, so unpassed fields become null and showProgress false.
 */
data class MyAccountUiModel (
    val showProgress: Boolean,
    val data: Event<List<CoinPriceInfo>>?,
    val error: Event<String>?,
    val userCoinOrderSuccess: Event<Pair<OrderData, CoinData>>?,
    val userCoinOrderError: Event<String>?,
    val checkOrderSuccess: Event<CheckOrderData>?,
    val checkOrderError: Event<Triple<Int, String, CheckOrderData>>?,
)
