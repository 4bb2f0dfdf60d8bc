package app.message

import app.event.Event
import com.zhy.qianyan.core.data.database.entity.FocusUserEntity

/**
 * Holds the friend screen's UI state: a progress flag and nullable one-shot events for the queried
 * focus user and for each focus or unfocus outcome.
 */
data class FriendUiModel(
    @JvmField val showProgress: Boolean = false,
    @JvmField val queryFocusUser: Event<FocusUserEntity>? = null,
    @JvmField val doUserFocusSuccess: Event<Int>? = null,
    @JvmField val doUserFocusError: Event<String>? = null,
    @JvmField val deleteUserFocusSuccess: Event<Int>? = null,
    @JvmField val deleteUserFocusError: Event<String>? = null,
)
