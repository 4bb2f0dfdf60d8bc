/*
 * Group chat list state: a progress flag plus IM token success or error events.
 */
package app.message

import app.event.Event
import com.zhy.qianyan.core.data.model.SimpleGroup

data class GroupChatListUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val imTokenSuccess: Event<Pair<String, SimpleGroup>>?,
    @JvmField val imTokenError: Event<String>?,
)
