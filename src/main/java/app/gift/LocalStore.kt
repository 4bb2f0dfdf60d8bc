package app.gift

/** The give-gift dialog's "show over" flag, which its check box clears. */
object LocalStore {
    private var showOver = true

    fun setShowOverValue(value: Boolean) {
        showOver = value
    }
}
