package app.chat.sticker

import app.event.Event

/**
 * UI state; the error Event carries a String, success carries Unit.
 */
data class ShareUiModel(
    val showProgress: Boolean,
    val getImTokenAndConnectSuccess: Event<Unit>?,
    val getImTokenAndConnectError: Event<String>?
)
