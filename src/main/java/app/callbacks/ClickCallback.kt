package app.callbacks

/**
 * Told when the single button of an ImageButtonAdapter row is clicked.
 */
interface ClickCallback {
    fun onClicked()
}
