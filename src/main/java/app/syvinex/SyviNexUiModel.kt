/*
 * Carries one goods-list outcome per update, each wrapped in an Event. getGoodsTags fills only
 * tagsResponse and leaves the use, cancel and buy results null.
 */
package app.syvinex

import com.zhy.qianyan.core.data.model.ReminderResponse

import com.zhy.qianyan.core.data.model.GoodsTagsResponse
import app.event.Event
import converters.date.Result2

data class SyviNexUiModel(
    val tagsResponse: Event<Result2<GoodsTagsResponse>>? = null,
    @JvmField val useResult: Event<Result2<ReminderResponse>>? = null,
    @JvmField val cancelResult: Event<Result2<ReminderResponse>>? = null,
    @JvmField val buyResult: Event<Result2<ReminderResponse>>? = null,
)
