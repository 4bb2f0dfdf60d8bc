/*
 * Immutable UI state holding a progress flag and one-shot Event results for IM token connection.
 */
package app.chat.sticker

import app.event.Event

data class ShareUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val getImTokenAndConnectSuccess: Event<Unit>?,
    @JvmField val getImTokenAndConnectError: Event<String>?
)
