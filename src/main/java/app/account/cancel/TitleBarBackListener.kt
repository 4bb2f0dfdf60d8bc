package app.account.cancel

import android.app.Activity
import android.view.View

/**
 * The title bar's back arrow of the account cancellation page: kind 0, its only caller's, closes
 * the activity it was built for.
 */
class TitleBarBackListener(private val kind: Int, private val activity: Activity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.finish()
    }
}
