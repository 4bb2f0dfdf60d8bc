package app.message

import converters.date.Result2
import app.event.OneShotEvent
import com.zhy.qianyan.core.data.model.CreateMarketOrderResponse
import com.zhy.qianyan.core.data.model.QianyanResponse

/**
 * A null event field means there is no order result to report.
 */
data class MarketUiModel(
    val showProgress: Boolean,
    val createMarketOrderSuccess: OneShotEvent<QianyanResponse>?,
    val createMarketOrderFail: OneShotEvent<Result2.Error<CreateMarketOrderResponse>>?,
)
