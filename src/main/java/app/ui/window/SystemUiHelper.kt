/*
 * Sets the window decor view's system UI flags from two switches. Each call replaces the whole
 * flag set, so flags set elsewhere are cleared.
 */
package app.ui.window

import android.app.Activity
import android.view.View

object SystemUiHelper {
    fun applySystemUiVisibility(activity: Activity?, lightStatusBar: Boolean, fullscreen: Boolean) {
        // A null activity returns without changing anything.
        val view = (activity as? Activity)?.let { it.window.decorView } ?: return
        // lightStatusBar wins: with fullscreen it adds LAYOUT_FULLSCREEN but never LAYOUT_STABLE,
        // unlike the fullscreen-only branch.
        when {
            lightStatusBar -> {
                if (fullscreen) {
                    view.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                } else {
                    view.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }

            fullscreen -> {
                view.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }

            else -> {
                view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }
}
