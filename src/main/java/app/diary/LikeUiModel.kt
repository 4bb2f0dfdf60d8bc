/*
 * Carries an optional Int payload, wrapped in Event, for a successful like.
 */
package app.diary

import app.event.Event

data class LikeUiModel(
    @JvmField val likeSuccess: Event<Int>? = null
)
