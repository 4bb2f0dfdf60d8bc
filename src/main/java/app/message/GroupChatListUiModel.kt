package app.message

import app.event.OneShotEvent
import com.zhy.qianyan.core.data.model.SimpleGroup

data class GroupChatListUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val imTokenSuccess: OneShotEvent<Pair<String, SimpleGroup>>?,
    @JvmField val imTokenError: OneShotEvent<String>?,
)
