package app.diary

import app.event.Event
import com.zhy.qianyan.core.data.model.FocusUserListResponse

/**
 * The followed-users header of the diary and scrap list; null when there is nothing new to show.
 */
data class DiaryScrapListUiModel(
    @JvmField val focusUserListResponse: Event<FocusUserListResponse>? = null
)
