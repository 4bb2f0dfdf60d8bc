/*
 * Looks up the club's team by id; when found, caches it, marks it joined and fills the screen,
 * otherwise closes the screen.
 */
package app.message

import app.chat.TeamSearcher
import app.cache.ClubCache
import com.zhy.qianyan.ui.message.ClubConversationActivity

internal suspend fun clubConversationInitCoroutine(activity: ClubConversationActivity) {
    val teamInfo = TeamSearcher.searchTeam2(activity.teamId).first
    if (teamInfo != null) {
        ClubCache.save(teamInfo)
        activity.teamJoined = true
        activity.bindTeamInfo()
        activity.bindTeamMembers()
        activity.setInputVisible(true)
        activity.loadChatHistory()
    } else {
        // A null team info ends the screen instead of showing it unfilled.
        activity.finish()
    }
}
