/*
 * One snapshot of the my-account screen: a progress flag plus nullable events for price loading,
 * coin order creation and order checking. Events that are unset stay null.
 */
package app.account3

import com.zhy.qianyan.core.data.model.CoinPriceInfo
import com.zhy.qianyan.core.data.model.OrderData
import app.event.Event

data class MyAccountUiModel (
    @JvmField val showProgress: Boolean,
    @JvmField val data: Event<List<CoinPriceInfo>>?,
    @JvmField val error: Event<String>?,
    @JvmField val userCoinOrderSuccess: Event<Pair<OrderData, CoinData>>?,
    @JvmField val userCoinOrderError: Event<String>?,
    @JvmField val checkOrderSuccess: Event<CheckOrderData>?,
    @JvmField val checkOrderError: Event<Triple<Int, String, CheckOrderData>>?,
)
