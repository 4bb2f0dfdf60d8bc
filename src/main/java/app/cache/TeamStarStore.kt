package app.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * The avatar frames of each team's (club chat's) stars, by team id and then by user id, kept for
 * the process from the club's state as the chat screens load it. A user without an entry is no
 * star of that team.
 */
object TeamStarStore {
    @JvmField
    val stars = ConcurrentHashMap<String, ConcurrentHashMap<Int, String>>()

    @JvmStatic
    fun getStarUrl(userId: Int, teamId: String): String? = stars[teamId]?.get(userId)
}
