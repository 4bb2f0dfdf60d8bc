/*
 * Refreshes the group list adapter when the routed activity returns RESULT_OK. Any other result
 * code, including a cancel, leaves the list as it is.
 */
package app.message

import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import android.app.Activity.RESULT_OK
import android.content.Intent

import com.zhy.qianyan.ui.message.GroupChatListActivity

/**
 * startForResult 的回调：RESULT_OK 时刷新列表。
 */
class GroupChatResultCallback(private val activity: GroupChatListActivity) : ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            activity.groupAdapter.refresh()
        }
    }
}
