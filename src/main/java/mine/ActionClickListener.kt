package mine

import android.app.Activity
import android.view.View

/** The QR code screen's close icon. */
class ActionClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
