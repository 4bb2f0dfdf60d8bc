/*
 * Screen state for account security: a progress flag plus one-shot bind and unbind results.
 */
package app.account3

import app.event.Event

data class AccountSecurityUiModel(
    val showProgress: Boolean,
    val unbindSuccess: Event<Unit>?,
    val unbindError: Event<String>?,
    val bindSuccess: Event<Unit>?,
    val bindError: Event<String>?
)
