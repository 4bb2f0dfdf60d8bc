/*
 * Holds one immutable snapshot of gift-screen UI state: a progress flag plus optional
 * Event-wrapped results for giving a gift and for loading the gift list, each success or failure.
 */
package app.gift

import app.event.Event
import com.zhy.qianyan.core.data.model.Change
import com.zhy.qianyan.core.data.model.GiftInfo
import com.zhy.qianyan.core.data.model.MessageLine

data class GiftUiModel(
    @JvmField val showProgress: Boolean = false,
    @JvmField val giveGiftSuccess: Event<Change>? = null,
    @JvmField val giveGiftError: Event<Triple<Int, String, List<MessageLine>?>>? = null,
    @JvmField val getGiftListSuccess: Event<List<GiftInfo?>?>? = null,
    @JvmField val getGiftListError: Event<String?>? = null,
)
