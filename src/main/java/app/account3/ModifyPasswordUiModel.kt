package app.account3

import app.event.Event

/**
 * One full screen state: progress flag plus optional error text or success signal.
 */
data class ModifyPasswordUiModel(
    val showProgress: Boolean,
    val modifyPasswordError: Event<String>?,
    val modifyPasswordSuccess: Event<Unit>?
)
