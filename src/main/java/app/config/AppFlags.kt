package app.config

/** The app's run mode, read when an update is offered: mode 1 offers none. */
object AppFlags {
    @JvmField
    var mode = 0
}
