package app.mine

import app.event.Event
import com.zhy.qianyan.core.data.model.ModeInfo

/** The mine tab's unread state: the modes that have something new. */
data class MineUiModel(
    val msgUnReadResponse: Event<List<ModeInfo>>?
)
