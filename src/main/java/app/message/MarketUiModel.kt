/*
 * Market screen state: whether progress is showing, plus one-shot events for a created order or a
 * failed order creation.
 */
package app.message

import converters.date.Result2
import app.event.Event
import com.zhy.qianyan.core.data.model.CreateMarketOrderResponse
import com.zhy.qianyan.core.data.model.QianyanResponse

data class MarketUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val createMarketOrderSuccess: Event<QianyanResponse>?,
    @JvmField val createMarketOrderFail: Event<Result2.Error<CreateMarketOrderResponse>>?,
)
