package app.database.util

/**
 * The state of the update dialog: 1 once a new version is offered, 4 after the user cancels it.
 */
object DebugSettings {
    @JvmField
    var updateDialogState = 0
}
