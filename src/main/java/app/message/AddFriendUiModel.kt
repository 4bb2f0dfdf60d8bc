/*
 * Immutable snapshot of add-friend screen state: a progress flag, optional Event-wrapped
 * tag-search outcomes and a focus-user query.
 */
package app.message

import app.event.Event
import com.zhy.qianyan.core.data.database.entity.FocusUserEntity
import com.zhy.qianyan.core.data.model.UserTag

data class AddFriendUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val getSearchUserTagSuccess: Event<List<UserTag>>?,
    @JvmField val getSearchUserTagFail: Event<String>?,
    @JvmField val queryFocusUser: Event<FocusUserEntity>?
)
