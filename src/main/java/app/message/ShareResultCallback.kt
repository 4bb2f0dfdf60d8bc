/*
 * Closes the share-to-group-chat screen when the launched activity returns RESULT_OK; any other
 * result leaves it open.
 */
package app.message

import android.app.Activity
import android.content.Intent
import app.result.ActivityResultHelper
import com.zhy.qianyan.ui.message.ShareToGroupChatActivity

class ShareResultCallback(private val activity: ShareToGroupChatActivity) : ActivityResultHelper.Callback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) activity.finish()
    }
}
