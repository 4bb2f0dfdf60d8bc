/*
 * Opens the club removal page, passing the club id and every title cached for this session's team.
 */
package app.message

import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import app.cache.TeamTitleStore
import com.zhy.qianyan.core.data.model.UserTitle
import com.zhy.qianyan.ui.message.ClubChatDetailActivity

class ClubRemoveAction(
    private val activity: ClubChatDetailActivity,
) : () -> Unit {
    override fun invoke() {
        val titleList = ArrayList<UserTitle>()
        // If the cache has no entry for the session id, the list stays empty and is still passed
        // on.
        TeamTitleStore.cache[activity.sessionId]?.values?.forEach {
            titleList.add(it)
        }

        val builder = DRouter
            .build("qianyan://app/app/club_remove")
            .putExtra("club_id", activity.clubId)
        builder.putParcelableArrayList("club_titles", titleList)
        // No context or result listener is given, so nothing comes back to the activity.
        builder.start(null, null)
    }
}
