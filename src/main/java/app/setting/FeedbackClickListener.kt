package app.setting

import android.view.View
import com.didi.drouter.api.DRouter

/** The help screen's feedback button: opens the feedback form. */
class FeedbackClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        DRouter.build("qianyan://app/app/feed_back").start(null, null)
    }
}
