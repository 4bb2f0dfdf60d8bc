/*
 * Holds one removal's outcome: the removed user id or an error message.
 */
package app.blacklist

import app.event.Event

data class BlackUiModel(
    val removeBlackUserSuccess: Event<Int>? = null,
    val removeBlackUserError: Event<String>? = null
)
