package common

import android.app.Activity
import android.view.View

/** The title bar's back icon: closes the screen (kind 2: my diaries). */
class BackClickAction(private val kind: Int, private val activity: Activity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.finish()
    }
}
