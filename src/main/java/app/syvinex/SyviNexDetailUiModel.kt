/*
 * Holds one update of the goods detail screen's state. Each field wraps one request's outcome in
 * an Event and stays null unless that outcome is the one being posted.
 */
package app.syvinex

import com.zhy.qianyan.core.data.model.CreateMarketOrderResponse
import com.zhy.qianyan.core.data.model.GoodsDetailResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.ReminderResponse
import app.event.Event
import converters.date.Result2

data class SyviNexDetailUiModel(
    @JvmField val detailResponse: Event<Result2<GoodsDetailResponse>>? = null,
    @JvmField val createMarketOrderSuccess: Event<QianyanResponse>? = null,
    @JvmField val createMarketOrderFail: Event<Result2.Error<CreateMarketOrderResponse>>? = null,
    @JvmField val themeResponse: Event<Result2<ReminderResponse>>? = null,
    @JvmField val skinResponse: Event<Result2<ReminderResponse>>? = null,
    @JvmField val worldSkinResponse: Event<Result2<ReminderResponse>>? = null
)
