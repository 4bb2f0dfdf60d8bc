package team

import com.netease.nimlib.sdk.team.model.Team
import org.json.JSONObject

/**
 * A club or group chat as ClubCache keeps it: its group id ("club_…", "group_…"; a team's NIM id
 * until the app maps it), its owner's account, and what the club and chat room screens read and set.
 */
class TeamInfo(
    @JvmField var id: String,
    @JvmField var ownerId: String,
    @JvmField var mute: Boolean = false,
    @JvmField var name: String = "",
) {
    @JvmField var icon: String = ""
    @JvmField var memberCount: Int = 0
    @JvmField var memberLimit: Int = 0
    @JvmField var memberMaxNum: Int = 300
    @JvmField var isPublic: Boolean = false

    // false once the user has left the team
    @JvmField var active: Boolean = true

    // the server's ifVoice; -1 until it was asked
    @JvmField var enableMC: Int = -1
    @JvmField var clubId: Int = 0
    @JvmField var clubJoinType: Int = 0
    @JvmField var mineEnterChatAnim: Boolean = false
    @JvmField var giftAnim: Boolean = false
    @JvmField var enterChatAnimIcon: String = ""
    @JvmField var managerUserId: Int = 0
    @JvmField var managerUsername: String = ""
    @JvmField var backgroundGoodsId: Int = 0
    @JvmField var backgroundUrl: String = ""
    @JvmField var soundOff: Boolean = false

    /** The chat's sound plays: soundOff read the other way round. */
    val soundEnabled: Boolean get() = !soundOff

    /** The chat's messages notify: mute read the other way round. */
    val notifyEnabled: Boolean get() = !mute

    /** The team's NIM id, which ClubCache maps to and from the group id. */
    @JvmField var tid: String = id

    /** The group id is the "group_id" of the team's server extension, as the back end writes it. */
    constructor(team: Team) : this(groupIdOf(team), team.creator ?: "", team.isAllMute, team.name ?: "") {
        tid = team.id
        icon = team.icon ?: ""
        memberCount = team.memberCount
        active = team.isMyTeam
    }

    private companion object {
        fun groupIdOf(team: Team): String =
            try { JSONObject(team.extServer ?: "").getString("group_id") } catch (e: Exception) { team.id }
    }
}
