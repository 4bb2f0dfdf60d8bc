package app.di

/**
 * The gesture lock as the splash screen and the foreground check read it; QianyanApplication loads
 * it from the stored flags at start.
 */
object GestureLockSettings {
    @JvmField
    var enabled: Boolean = false

    @JvmField
    var gesturePassword: String = ""
}
