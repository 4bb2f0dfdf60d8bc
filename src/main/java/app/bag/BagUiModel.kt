/*
 * Bag screen state holding an optional new-gift response wrapped in an Event.
 */
package app.bag

import com.zhy.qianyan.core.data.model.NewGiftResponse
import app.event.Event

data class BagUiModel(
    val newGiftResponse: Event<NewGiftResponse>?
)
