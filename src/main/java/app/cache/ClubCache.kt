package app.cache

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.TeamMember
import java.util.concurrent.ConcurrentHashMap
import team.TeamInfo

/**
 * The clubs and group chats opened in this process: their team info by group id, their members by
 * NIM team id (tid), and the two-way map between a tid and the app's group id ("group_123", "club…").
 */
object ClubCache {
    // tid -> group id
    val idMap = ConcurrentHashMap<String, String>()

    // group id -> tid
    val tidMap = ConcurrentHashMap<String, String>()

    private val teams = ConcurrentHashMap<String, TeamInfo>()

    private val members = ConcurrentHashMap<String, List<TeamMember>>()

    private val teamService by lazy { NIMClient.getService(TeamService::class.java) }

    /**
     * Keeps the team and asks NIM for its members, which getTeamMember then finds.
     */
    @JvmStatic
    fun save(teamInfo: TeamInfo) {
        teams[teamInfo.id] = teamInfo
        if (teamInfo.tid != teamInfo.id) {
            idMap[teamInfo.tid] = teamInfo.id
            tidMap[teamInfo.id] = teamInfo.tid
        }
        val tid = resolve(teamInfo.id)
        teamService.queryMemberList(tid).setCallback(object : RequestCallback<List<TeamMember>> {
            override fun onSuccess(result: List<TeamMember>) {
                members[tid] = result
            }

            override fun onFailed(code: Int) {}

            override fun onException(exception: Throwable) {}
        })
    }

    /**
     * The teams of these tids by tid: the cached ones, the others as NIM has them.
     */
    fun load(teamIds: List<String>): MutableMap<String, TeamInfo> {
        val result = ConcurrentHashMap<String, TeamInfo>()
        for (tid in teamIds) {
            val teamInfo = getTeamInfo(tid) ?: teamService.queryTeamBlock(tid)?.let { TeamInfo(it) }
            if (teamInfo != null) {
                result[tid] = teamInfo
            }
        }
        return result
    }

    /**
     * The group id of a team id, or the id itself when it is not mapped.
     */
    @JvmStatic
    fun toClubId(sessionId: String): String = idMap[sessionId] ?: sessionId

    /**
     * The team id of a group id, or the id itself when it is not mapped.
     */
    @JvmStatic
    fun resolve(groupId: String): String = tidMap[groupId] ?: groupId

    @JvmStatic
    fun getTeamInfo(sessionId: String): TeamInfo? = teams[toClubId(sessionId)]

    /**
     * A member of the session's team by account, once its member list has come.
     */
    @JvmStatic
    fun getTeamMember(sessionId: String, account: String): TeamMember? =
        members[resolve(sessionId)]?.firstOrNull { it.account == account }
}
