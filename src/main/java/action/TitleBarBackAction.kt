package action

import android.app.Activity
import android.view.View

/** The title bar's back icon: goes back as the system back key does (kind 1: the chat room details). */
class TitleBarBackAction(private val activity: Activity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.onBackPressed()
    }
}
