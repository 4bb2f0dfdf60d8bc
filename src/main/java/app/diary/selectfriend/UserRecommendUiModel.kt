/*
 * Carries one-shot events for the recommend flow, and any of them may be null; the dialog reads
 * the batch follow pair.
 */
package app.diary.selectfriend

import app.event.Event
import com.zhy.qianyan.core.data.model.User

data class UserRecommendUiModel(
    @JvmField val userRecommendListSuccess: Event<List<User>>?,
    @JvmField val userRecommendListError: Event<String>?,
    @JvmField val bathUserFocusSuccess: Event<Unit>?,
    @JvmField val bathUserFocusError: Event<String>?
)
