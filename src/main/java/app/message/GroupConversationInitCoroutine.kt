/*
 * Looks up the team for the activity's session id; when one is found it caches it, marks the
 * activity joined and runs the activity's setup steps in order, otherwise it finishes the
 * activity.
 */
package app.message

import app.cache.ClubCache
import app.chat.TeamSearcher
import team.TeamInfo
import com.zhy.qianyan.ui.message.GroupConversationActivity

internal suspend fun GroupConversationInitCoroutine(activity: GroupConversationActivity) {
    val teamId: String = activity.sessionId
    val result = TeamSearcher.searchTeam2(teamId)
    val team: TeamInfo? = result.component1()
    if (team != null) {
        ClubCache.save(team)
        activity.isJoined = true
        activity.addConversationFragment()
        activity.setupListeners()
        activity.registerTeamObservers(true)
        activity.loadGroupData()
    } else {
        activity.finish()
    }
}
