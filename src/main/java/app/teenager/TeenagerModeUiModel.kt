package app.teenager

import app.event.Event

/**
 * Each result is wrapped in Event; null means no result of that kind.
 */
data class TeenagerModeUiModel(
    val showLoading: Boolean,
    val setPasswordSuccess: Event<Unit>?,
    val setPasswordError: Event<Pair<Int?, String?>>?,
    val verifyPasswordSuccess: Event<Unit>?,
    val verifyPasswordError: Event<String?>?,
    val verifyCodeSuccess: Event<String>?,
    val verifyCodeError: Event<String?>?
)
