/*
 * Teenager mode UI state: a loading flag plus nullable one-shot Event fields for password and code
 * outcomes; the set-password error carries a code and message pair.
 */
package app.teenager

import app.event.Event

data class TeenagerModeUiModel(
    @JvmField val showLoading: Boolean,
    @JvmField val setPasswordSuccess: Event<Unit>?,
    @JvmField val setPasswordError: Event<Pair<Int?, String?>>?,
    @JvmField val verifyPasswordSuccess: Event<Unit>?,
    @JvmField val verifyPasswordError: Event<String?>?,
    @JvmField val verifyCodeSuccess: Event<String>?,
    @JvmField val verifyCodeError: Event<String?>?
)
