/*
 * Activity result callback for the group chat detail screen. On RESULT_OK it puts the activity
 * into its loading state, and any other result code is ignored.
 */
package app.message

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.zhy.qianyan.ui.message.GroupChatDetailActivity

private class GroupChatDetailResultListener constructor(private val activity: GroupChatDetailActivity) :
    ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                activity.showLoadingState()
            }
        }
    }
}
