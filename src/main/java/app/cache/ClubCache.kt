package app.cache

import java.util.concurrent.ConcurrentHashMap
import team.TeamInfo

/**
 * The clubs and group chats opened in this process: their team info by group id, and the two-way
 * map between a NIM team id (tid) and the app's group id ("group_123", "club…").
 */
object ClubCache {
    // tid -> group id
    val idMap = ConcurrentHashMap<String, String>()

    // group id -> tid
    val tidMap = ConcurrentHashMap<String, String>()

    private val teams = ConcurrentHashMap<String, TeamInfo>()

    @JvmStatic
    fun save(teamInfo: TeamInfo) {
        teams[teamInfo.id] = teamInfo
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
}
