/*
 * State for the token update screen, holding a progress flag plus success and error events that
 * are null when absent.
 */
package app.di

import app.event.Event

data class SplashUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val updateTokenError: Event<String>?,
    @JvmField val updateTokenSuccess: Event<Unit>?,
)
