/*
 * Reloads the private conversation's user avatar when an activity started through the router
 * returns RESULT_OK; every other result code is ignored.
 */
package app.message

import android.app.Activity
import android.content.Intent
import com.zhy.qianyan.ui.message.PrivateConversationActivity
import com.didi.drouter.router.RouterCallback

class PrivateActivityResultListener(private val activity: PrivateConversationActivity) :
    RouterCallback.ActivityCallback() {
    override fun onActivityResult(result: Int, data: Intent?) {
        if (result == Activity.RESULT_OK) {
            activity.loadUserAvatar()
        }
    }
}
