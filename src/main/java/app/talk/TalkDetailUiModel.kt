/*
 * Detail screen state: a progress flag plus optional one-shot success and error events.
 */
package app.talk

import app.event.Event
import com.zhy.qianyan.core.data.model.TalkInfo

data class TalkDetailUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val talkDetailSuccess: Event<TalkInfo>?,
    @JvmField val talkDetailError: Event<Pair<Int, String>>?
)
