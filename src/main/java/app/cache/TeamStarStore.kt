package app.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * The avatar frames of each club's stars, by the club's key, then by user id, as the club's group
 * info last gave them. A user who is no star there has none.
 */
object TeamStarStore {
    @JvmField
    val stars = ConcurrentHashMap<String, ConcurrentHashMap<Int, String>>()

    @JvmStatic
    fun get(userId: Int, key: String): String? = stars[key]?.get(userId)
}
