package app.setting

import android.app.Activity
import android.view.View

/** A title bar's back button: closes the screen. */
class BackClickListener(private val activity: Activity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.finish()
    }
}
