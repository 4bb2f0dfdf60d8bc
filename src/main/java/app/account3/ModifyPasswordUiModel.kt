/*
 * Password screen state: a progress flag plus one-shot error and success events.
 */
package app.account3

import app.event.Event

data class ModifyPasswordUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val modifyPasswordError: Event<String>?,
    @JvmField val modifyPasswordSuccess: Event<Unit>?
)
