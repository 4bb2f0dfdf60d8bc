package chat

import android.app.Activity
import android.view.View

/** The title bar's back icon: goes back as the system back key does (kind 1: the club chat's details). */
class BackClickAction(private val kind: Int, private val activity: Activity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.onBackPressed()
    }
}
