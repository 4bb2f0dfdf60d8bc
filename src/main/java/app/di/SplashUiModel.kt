package app.di

import app.event.Event

/**
 * A null event field means that outcome was not part of this emission.
 */
data class SplashUiModel(
    val showProgress: Boolean,
    val updateTokenError: Event<String>?,
    val updateTokenSuccess: Event<Unit>?,
)
