/*
 * Posts a system notification for the recent contact behind an incoming IM message. The contact is
 * fetched on the IO dispatcher, and nothing happens if it is missing. One-to-one sessions notify
 * under the sender's numeric account and nickname, and team sessions under the team's numeric id
 * and name. Other session types are ignored. The body joins the unread count with the contact's
 * description.
 */
package app.intent

import app.cache.ClubCache
import app.cache.UserCache
import app.chat.fetchRecentContact
import app.chat.message.getDesc
import app.di.AppContext
import app.flags.NotificationHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecentContactNotifier(
    private val message: IMMessage
) {

    suspend operator fun invoke() {
        val recentContact = withContext(Dispatchers.IO) {
            fetchRecentContact(message.sessionId, message.sessionType)
        } ?: return
        val desc = recentContact.getDesc()
        val context = AppContext.context
        if (recentContact.sessionType == SessionTypeEnum.P2P) {
            // An account that is not a plain integer becomes 0, which the next check treats as no
            // sender, so no notification is sent.
            val fromAccount = try {
                recentContact.fromAccount.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            if (fromAccount != 0) {
                // A user missing from UserCache also yields no notification.
                UserCache.get(fromAccount)?.let { userInfo ->
                    val msgTitle = userInfo.nickname
                    val msgContent = "[${recentContact.unreadCount}$desc"
                    NotificationHelper.showNotification(
                        fromAccount,
                        context,
                        msgTitle,
                        msgContent,
                        "chat",
                        ""
                    )
                }
            }
        } else if (recentContact.sessionType == SessionTypeEnum.Team) {
            val id = recentContact.contactId
            // A team missing from ClubCache, or one that is muted, gets no notification.
            ClubCache.getTeamInfo(id)?.let { teamInfo ->
                if (!teamInfo.mute) {
                    // team account names carry a "club_" or "group_" prefix before the numeric id
                    val targetId = if (teamInfo.id.startsWith("club")) {
                        teamInfo.id.replace("club_", "").toInt()
                    } else {
                        teamInfo.id.replace("group_", "").toInt()
                    }
                    val msgTitle = teamInfo.name
                    val msgContent = "[${recentContact.unreadCount}$desc"
                    NotificationHelper.showNotification(
                        targetId,
                        context,
                        msgTitle,
                        msgContent,
                        "chat",
                        ""
                    )
                }
            }
        }
    }
}
