package app.cache

import app.user.UserInfo3
import java.util.concurrent.ConcurrentHashMap

/**
 * The users the chat screens have shown, by user id, kept for the process.
 */
object UserCache {
    private val users = ConcurrentHashMap<Int, UserInfo3>()

    @JvmStatic
    fun get(userId: Int): UserInfo3? = users[userId]

    @JvmStatic
    fun put(userInfo: UserInfo3) {
        users[userInfo.userId] = userInfo
    }
}
