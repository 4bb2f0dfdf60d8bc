/*
 * Holds one state of the star task list screen: a progress flag plus optional success or error
 * events.
 */
package app.club

import app.event.Event
import com.zhy.qianyan.core.data.model.ClubTaskListResponse

data class StarTaskUiModel(
    val showProgress: Boolean,
    val getStarTaskListSuccess: Event<ClubTaskListResponse>?,
    val getStarTaskListError: Event<String>?
)
