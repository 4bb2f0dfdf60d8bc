package app.message

import app.event.OneShotEvent
import com.zhy.qianyan.core.data.database.entity.FocusUserEntity

data class FriendUiModel(
    @JvmField val showProgress: Boolean = false,
    @JvmField val queryFocusUser: OneShotEvent<FocusUserEntity>? = null,
    @JvmField val doUserFocusSuccess: OneShotEvent<Int>? = null,
    @JvmField val doUserFocusError: OneShotEvent<String>? = null,
    @JvmField val deleteUserFocusSuccess: OneShotEvent<Int>? = null,
    @JvmField val deleteUserFocusError: OneShotEvent<String>? = null,
)
