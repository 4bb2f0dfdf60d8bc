package com.oblevel.sdk.news.utils

import android.os.Build

/**
 * Which ROM's way of darkening the status bar's text applies: 1 MIUI (V6 and above), 2 Flyme,
 * 3 Android's own flag (API 23 and above), 0 none.
 */
object RomUtils {

    private fun systemProperty(key: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, key) as? String
    } catch (e: Throwable) {
        null
    }

    /** MIUI's version code ("V7" and so on), or 0 off MIUI. */
    private fun miuiVersion(): Int =
        systemProperty("ro.miui.ui.version.name")?.removePrefix("V")?.toIntOrNull() ?: 0

    fun isMiUIV7OrAbove(): Boolean = miuiVersion() >= 7

    private fun isFlyme(): Boolean = Build.DISPLAY?.contains("Flyme", ignoreCase = true) == true

    fun getLightStatusBarAvailableRomType(): Int = when {
        miuiVersion() >= 6 -> 1
        isFlyme() -> 2
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> 3
        else -> 0
    }
}
