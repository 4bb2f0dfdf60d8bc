/*
 * State for the club list screen, carrying only the tag list wrapped in an Event.
 */
package app.club

import app.event.Event
import com.zhy.qianyan.core.data.model.Tag

data class ClubListUiModel(
    val tagListResponse: Event<List<Tag>?>? = null
)
