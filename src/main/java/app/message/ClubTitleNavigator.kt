package app.message

import com.zhy.qianyan.ui.message.ClubChatDetailActivity
import com.didi.drouter.api.DRouter

/**
 * 查看群头衔列表：Router2 navigate。
 */
class ClubTitleNavigator(private val activity: ClubChatDetailActivity) : () -> Unit {
    /**
     * is_owner compares the team owner with the current user id as strings. ClubChatRefreshResultListener
     * receives the result.
     */
    override fun invoke() {
        DRouter.build("qianyan://app/app/club_title")
            .putExtra("group_id", activity.sessionId)
            .putExtra("is_owner", activity.teamOwner == activity.currentUserId.toString())
            .start(activity, ClubChatRefreshResultListener(activity))
    }
}
