/*
 * Handles a routed activity result for the chat room detail screen: only on RESULT_OK does it mark
 * the screen as changed and run its back navigation.
 */
package app.message

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.zhy.qianyan.ui.message.ChatRoomDetailActivity

class ChatRoomBackResultHandler(val activity: ChatRoomDetailActivity) : ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            activity.changed = true
            activity.onBackPressed()
        }
    }
}
