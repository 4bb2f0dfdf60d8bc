package app.club

import com.zhy.qianyan.core.data.model.ClubRecommendListResponse
import app.event.Event

/**
 * Holds a one-shot success event with the response, or a detail-free failure event.
 */
data class ClubRecommendUiModel(
    val getClubRecommendListSuccess: Event<ClubRecommendListResponse>?,
    val getClubRecommendListError: Event<Unit>?,
)
