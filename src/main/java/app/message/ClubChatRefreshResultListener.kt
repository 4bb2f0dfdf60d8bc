/*
 * On RESULT_OK from a screen launched by the club chat detail, redraws every row of chatAdapter
 * and marks resultChanged. Any other result code leaves both untouched.
 */
package app.message

import android.app.Activity
import android.content.Intent
import com.zhy.qianyan.ui.message.ClubChatDetailActivity
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback

class ClubChatRefreshResultListener(val activity: ClubChatDetailActivity) : ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            activity.run {
                chatAdapter.notifyDataSetChanged()
                resultChanged = true
            }
        }
    }
}
