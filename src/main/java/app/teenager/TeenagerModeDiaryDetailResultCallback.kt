/*
 * Router callback that passes a successful child result back through the detail activity and
 * closes it, so the result reaches whatever started the detail screen.
 */
package app.teenager

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback
import com.zhy.qianyan.ui.teenager.TeenagerModeDiaryDetailActivity

class TeenagerModeDiaryDetailResultCallback(private val activity: TeenagerModeDiaryDetailActivity) :
    RouterCallback.ActivityCallback() {

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        // A cancelled result, or one without data, leaves the detail activity open.
        if (resultCode == Activity.RESULT_OK && data != null) {
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }
}
