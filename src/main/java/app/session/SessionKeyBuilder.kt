package app.session

import app.cache.UserCache
import app.chat.Session

/**
 * The name a member of a chat shows under: the cached user's nickname, else the signed-in user's own
 * name when it is their account, else the account itself.
 */
object SessionKeyBuilder {
    @JvmStatic
    fun getNickname(sessionId: String, account: String): String =
        account.toIntOrNull()?.let { UserCache.get(it)?.nickname }
            ?: Session.userInfo?.takeIf { it.userId.toString() == account }?.userName
            ?: account
}
