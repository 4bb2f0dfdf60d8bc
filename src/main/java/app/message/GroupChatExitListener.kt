/*
 * Activity result callback that, on RESULT_OK only, flags the group chat detail data as changed
 * and leaves the screen.
 */
package app.message

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.zhy.qianyan.ui.message.GroupChatDetailActivity

private class GroupChatExitListener constructor(private val activity: GroupChatDetailActivity) : ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        // The flag is set before onBackPressed, so it is already true when the activity exits.
        activity.dataChanged = true
        activity.onBackPressed()
    }
}
