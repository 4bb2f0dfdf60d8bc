package app.message

import app.event.OneShotEvent
import com.zhy.qianyan.core.data.database.entity.FocusUserEntity

data class FriendUiModel(
    val showProgress: Boolean = false,
    val queryFocusUser: OneShotEvent<FocusUserEntity>? = null,
    val doUserFocusSuccess: OneShotEvent<Int>? = null,
    val doUserFocusError: OneShotEvent<String>? = null,
    val deleteUserFocusSuccess: OneShotEvent<Int>? = null,
    val deleteUserFocusError: OneShotEvent<String>? = null,
)
