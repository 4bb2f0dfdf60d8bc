package app.user

/**
 * The signed-in user's id, name and avatar, as the IM session holds them.
 */
class SessionUserInfo(
    @JvmField val userId: Int,
    @JvmField val userName: String,
    @JvmField val avatar: String
)
