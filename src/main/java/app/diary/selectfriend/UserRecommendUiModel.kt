package app.diary.selectfriend

import app.event.Event
import com.zhy.qianyan.core.data.model.User

/**
 * Each field is a one-shot Event; null means no update of that kind.
 */
data class UserRecommendUiModel(
    val getUserRecommendListSuccess: Event<List<User>>?,
    val getUserRecommendListError: Event<String>?,
    val bathUserFocusSuccess: Event<Unit>?,
    val bathUserFocusError: Event<String>?
)
