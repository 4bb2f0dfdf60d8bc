package app.chat

import app.user.SessionUserInfo

/**
 * The IM session: the signed-in user as the chat screens show them, and the chat rooms whose
 * messages may notify.
 */
object Session {
    @JvmField
    var userInfo: SessionUserInfo? = null

    var pushTags: List<String> = emptyList()
}
