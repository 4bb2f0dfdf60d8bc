package app.message

import app.router.Router2
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.ui.message.ClubChatDetailActivity

class ClubPersonalDressAction(
    private val activity: ClubChatDetailActivity,
) : () -> Unit {
    override fun invoke() {
        Router2
            .create("qianyan://app/app/personal_dress")
            .withString("session_id", activity.sessionId)
            .withSerializable("session_type", SessionTypeEnum.Team)
            .withInt(0, "personal_dress_type")
            .navigate(activity, ClubChatExitResultListener(activity))
    }
}
