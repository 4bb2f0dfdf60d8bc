package app.conversation

import app.user.ChatUser
import com.netease.nimlib.sdk.msg.model.RecentContact
import team.TeamInfo

/**
 * One row of the message tab: a recent IM contact with the user of a private chat, or the team of
 * a group or club chat, and the summary line shown under its name.
 */
class RecentContactItem(
    @JvmField val recentContact: RecentContact,
    @JvmField val userInfo: ChatUser? = null,
    @JvmField val teamInfo: TeamInfo? = null,
) {
    @JvmField
    var desc: String = ""

    /** The contact holds an unread @-mention of the current user. */
    val aitMe: Boolean
        get() = !recentContact.extension?.get("aitMineMessageId")?.toString().isNullOrEmpty()

    val time: Long
        get() = recentContact.time

    val unreadCount: Int
        get() = recentContact.unreadCount
}
