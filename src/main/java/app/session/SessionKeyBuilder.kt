package app.session

import app.cache.UserCache

/**
 * The name a member of a chat shows under: the cached user's nickname, else the account itself.
 */
object SessionKeyBuilder {
    @JvmStatic
    fun getNickname(sessionId: String, account: String): String =
        account.toIntOrNull()?.let { UserCache.get(it)?.nickname } ?: account
}
