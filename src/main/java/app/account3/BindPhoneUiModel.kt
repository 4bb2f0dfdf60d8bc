package app.account3

import app.event.Event

/**
 * One snapshot per update. A null event means that outcome did not occur in this update.
 */
data class BindPhoneUiModel(
    val showProgress: Boolean,
    val getVerifyCodeError: Event<String>?,
    val getVerifyCodeSuccess: Event<Unit>?,
    val bindPhoneError: Event<String>?,
    val bindPhoneSuccess: Event<Unit>?
)
