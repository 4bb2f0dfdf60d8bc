package app.message

import android.app.Activity

/**
 * Kind 1: the back button of a detail screen's header closes the screen.
 */
class HeaderUserCallback(private val kind: Int, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
