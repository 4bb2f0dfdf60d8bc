package app.ui.window

import android.os.Build

/**
 * What the device's system bars support.
 */
object DeviceInfo {
    /** The system's own light status bar flag exists from Android M on. */
    fun supportsLightStatusBar(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
