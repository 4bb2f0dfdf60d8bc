/*
 * Handles the result of a screen opened from the team chat room. RESULT_OK reloads the group info.
 * Result code 1001 deletes the team's recent-contact entry, passes 1001 back to the caller and
 * closes the chat room. Other codes are ignored.
 */
package app.message

import android.app.Activity
import android.content.Intent
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.ui.message.ChatRoomConversationActivity
import app.chat.MessageHelper
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback

class ChatRoomBackResultListener(
    val activity: ChatRoomConversationActivity
) : ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        activity.run {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    fetchGroupInfo()
                }
                1001 -> {
                    MessageHelper.deleteRecentContact(sessionId(), SessionTypeEnum.Team)
                    setResult(1001)
                    finish()
                }
            }
        }
    }
}
