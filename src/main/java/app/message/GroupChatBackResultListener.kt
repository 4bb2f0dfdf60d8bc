/*
 * Refreshes the group list adapter when a screen opened from the group chat list returns
 * RESULT_OK. Any other result leaves the list as it is.
 */
package app.message

import android.app.Activity
import android.content.Intent
import com.zhy.qianyan.ui.message.GroupChatListActivity
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback

class GroupChatBackResultListener(val activity: GroupChatListActivity) :
    ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        activity.run {
            if (resultCode == Activity.RESULT_OK) {
                groupAdapter.refresh()
            }
        }
    }
}
