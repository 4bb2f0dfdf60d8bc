/*
 * Carries the loaded user tag list, wrapped in Event.
 */
package app.userinfo

import app.event.Event
import com.zhy.qianyan.core.data.model.UserTag

data class UserTagUiModel(
    val tagData: Event<List<UserTag>>?
)
