package app.syvinex

import com.zhy.qianyan.core.data.model.CreateMarketOrderResponse
import com.zhy.qianyan.core.data.model.GoodsDetailResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.ReminderResponse
import app.event.Event
import converters.date.Result2

/**
 * Every post fills exactly one field and leaves the others null, so observers tell which action
 * finished by checking which field is set.
 */
data class SyviNexDetailUiModel(
    val detailResponse: Event<Result2<GoodsDetailResponse>>? = null,
    val createMarketOrderSuccess: Event<QianyanResponse>? = null,
    val createMarketOrderFail: Event<Result2.Error<CreateMarketOrderResponse>>? = null,
    val themeResponse: Event<Result2<ReminderResponse>>? = null,
    val skinResponse: Event<Result2<ReminderResponse>>? = null,
    val worldSkinResponse: Event<Result2<ReminderResponse>>? = null
)
