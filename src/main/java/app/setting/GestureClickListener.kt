package app.setting

import android.view.View
import com.didi.drouter.api.DRouter

/** The lock screen's way out for a forgotten gesture: signing in again. */
class GestureClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        DRouter.build("qianyan://app/app/login")
            .putExtra("login_type", 1)
            .start(null, null)
    }
}
