package app.gift

import app.event.Event
import com.zhy.qianyan.core.data.model.Change
import com.zhy.qianyan.core.data.model.GiftInfo
import com.zhy.qianyan.core.data.model.MessageLine

data class GiftUiModel(
    val showProgress: Boolean = false,
    val giveGiftSuccess: Event<Change>? = null,
    val giveGiftError: Event<Triple<Int, String, List<MessageLine>?>>? = null,
    val getGiftListSuccess: Event<List<GiftInfo?>?>? = null,
    val getGiftListError: Event<String?>? = null,
)
