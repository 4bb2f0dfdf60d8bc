/*
 * Opens the personal dress page for this club's team session with a dress type of 0. The result
 * goes to a ClubChatExitResultListener built on the same activity.
 */
package app.message

import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.ui.message.ClubChatDetailActivity

class ClubPersonalDressAction(
    private val activity: ClubChatDetailActivity,
) : () -> Unit {
    override fun invoke() {
        DRouter
            .build("qianyan://app/app/personal_dress")
            .putExtra("session_id", activity.sessionId)
            .putExtra("session_type", SessionTypeEnum.Team)
            .putExtra("personal_dress_type", 0)
            .start(activity, ClubChatExitResultListener(activity))
    }
}
