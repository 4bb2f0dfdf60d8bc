package app.chatmc

/**
 * The conversation screen's host: it moves its mic seats above the input panel when the panel's
 * height changes, and hides its gift panel when the input panels close.
 */
interface ChatMcListener {
    fun onBottomMarginChanged(margin: Int)

    fun onGiftPanelHidden()
}
