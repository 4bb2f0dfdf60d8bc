/*
 * Holds one-shot UI events for the skin dialog: a successful or failed market order and a world
 * skin response, each null until set.
 */
package app.dialog.personal

import converters.date.Result2
import app.event.Event
import com.zhy.qianyan.core.data.model.CreateMarketOrderResponse
import com.zhy.qianyan.core.data.model.ReminderResponse

data class SkinUiModel(
    val createMarketOrderSuccess: Event<CreateMarketOrderResponse>? = null,
    val createMarketOrderFail: Event<Result2.Error<CreateMarketOrderResponse>>? = null,
    val worldSkinResponse: Event<Result2<ReminderResponse>>? = null,
)
