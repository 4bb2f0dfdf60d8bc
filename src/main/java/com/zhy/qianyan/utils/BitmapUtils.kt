package com.zhy.qianyan.utils

import android.view.View

/**
 * The React Native version's picture helpers, on the native program's app.flags.BitmapUtils.
 */
object BitmapUtils {

    /** Draws the view into a new PNG in the picture folder; its path, or null if nothing was drawn. */
    fun viewToPath(view: View): String? {
        val path = SystemUtil.getImageFolder() + IOLib.UUID() + ".png"
        return if (app.flags.BitmapUtils.saveViewToFile(view, path)) path else null
    }
}
