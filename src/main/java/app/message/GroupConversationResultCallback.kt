/*
 * Handles the result that comes back to the group conversation screen from an activity opened
 * through the router. Code -1 (the value of Activity.RESULT_OK) reloads the group avatar and
 * refreshes the sound state. Code 1001 leaves the conversation: it turns off local audio when
 * isUserInMc() is true, deletes the team session from recent contacts and closes the screen. Any
 * other code is ignored.
 */
package app.message

import android.app.Activity
import android.content.Intent
import app.chat.MessageHelper
import app.chat.RtcManager
import com.didi.drouter.router.RouterCallback
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.ui.message.GroupConversationActivity

class GroupConversationResultCallback(
    private val activity: GroupConversationActivity
) : RouterCallback.ActivityCallback() {

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            -1 -> {
                activity.loadGroupAvatar()
                val mcManager = activity.mcManager
                if (mcManager != null) {
                    mcManager.refreshSoundState()
                }
            }
            1001 -> {
                val mcManager = activity.mcManager
                if (mcManager != null && mcManager.isUserInMc()) {
                    RtcManager.enableLocalAudio2(false)
                }
                val sessionId = activity.sessionId
                MessageHelper.deleteRecentContact(sessionId, SessionTypeEnum.Team)
                // RESULT_OK is set before finish so that the screen which opened this one receives
                // it.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
