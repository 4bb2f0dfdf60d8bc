/*
 * Handles the result of an activity started through the router from a club conversation. On
 * RESULT_OK it reloads the screen's data, sound state and message list. On result code 1001 it
 * turns local audio off if the user is in the mc panel, deletes the team recent contact and
 * finishes the activity.
 */
package app.message

import android.app.Activity
import android.content.Intent
import app.chat.MessageHelper
import app.chat.RtcManager
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.ui.message.ClubConversationActivity
import com.didi.drouter.router.RouterCallback

class ClubActivityResultListener(private val activity: ClubConversationActivity) :
    RouterCallback.ActivityCallback() {
    override fun onActivityResult(result: Int, data: Intent?) {
        if (result == Activity.RESULT_OK) {
            activity.reloadData()
            // mcPanel and conversationFragment may be null, and then their refresh is skipped.
            activity.mcPanel?.refreshSoundState()
            activity.conversationFragment?.refreshMessageList()
        } else if (result == 1001) {
            // 1001: close the conversation and remove it from the recent contacts
            if (activity.mcPanel?.isUserInMc() == true) RtcManager.enableLocalAudio2(false)
            MessageHelper.deleteRecentContact(activity.sessionId, SessionTypeEnum.Team)
            activity.finish()
        }
    }
}
