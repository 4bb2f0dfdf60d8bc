package app.cache

import app.user.ChatUser
import java.util.concurrent.ConcurrentHashMap

/**
 * The users the chat screens have shown, by user id, kept for the process.
 */
object UserCache {
    private val users = ConcurrentHashMap<Int, ChatUser>()

    @JvmStatic
    fun get(userId: Int): ChatUser? = users[userId]

    @JvmStatic
    fun put(userInfo: ChatUser) {
        users[userInfo.userId] = userInfo
    }
}
