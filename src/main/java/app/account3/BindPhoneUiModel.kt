/*
 * Screen state for phone binding, with fields exposed as plain Java fields for Java callers.
 */
package app.account3

import app.event.Event

data class BindPhoneUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val verifyCodeError: Event<String>?,
    @JvmField val verifyCodeSuccess: Event<Unit>?,
    @JvmField val bindPhoneError: Event<String>?,
    @JvmField val bindPhoneSuccess: Event<Unit>?
)
