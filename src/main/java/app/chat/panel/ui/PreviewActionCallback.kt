package app.chat.panel.ui

/** What the preview's photo view reports: a tap, a downward fling and a long press. */
interface PreviewActionCallback {
    fun onCancel()

    fun onBack()

    fun onSaveRequested()
}
