package app.message

import app.event.OneShotEvent
import com.zhy.qianyan.core.data.model.SimpleGroup

data class GroupChatListUiModel(
    val showProgress: Boolean,
    val getImTokenSuccess: OneShotEvent<Pair<String, SimpleGroup>>?,
    val getImTokenError: OneShotEvent<String>?,
)
