package app.talk

import app.event.Event
import com.zhy.qianyan.core.data.model.TalkInfo

/**
 * The error pair holds the response code first, then its message.
 */
data class TalkDetailUiModel(
    val showProgress: Boolean,
    val getTalkDetailSuccess: Event<TalkInfo>?,
    val getTalkDetailError: Event<Pair<Int, String>>?
)
