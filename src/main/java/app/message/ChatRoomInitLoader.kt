/*
 * Resolves the chat room's club from the activity's session id. When found, the club is cached and
 * the page is set up; when not found, the activity finishes.
 */
package app.message

import app.cache.ClubCache
import app.chat.TeamSearcher
import com.zhy.qianyan.ui.message.ChatRoomConversationActivity

/**
 * 加载聊天室对应的群信息：成功后初始化页面，未找到时关闭页面。
 */
class ChatRoomInitLoader(private val activity: ChatRoomConversationActivity) {
    suspend fun run() {
        TeamSearcher.teamService.apply {
        }
        // Only whether club is null picks the branch below.
        val (club, success) = TeamSearcher.searchTeam2(activity.sessionId())
        if (club != null) {
            ClubCache.save(club)
            activity.hasGroupInfo = true
            activity.bindViews()
            activity.fetchGroupInfo()
            activity.registerListeners(true)
            activity.addConversationFragment()
        } else {
            activity.finish()
        }

    }
}
