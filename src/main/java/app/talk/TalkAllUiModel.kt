/*
 * Immutable snapshot of the tag screen: a progress flag and an optional one-shot result.
 */
package app.talk

import app.event.Event
import com.zhy.qianyan.core.data.model.TalkTagListResponse
import converters.date.Result2

data class TalkAllUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val tagData: Event<Result2<TalkTagListResponse>>?
)
