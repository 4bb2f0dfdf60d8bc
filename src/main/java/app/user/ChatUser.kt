package app.user

/**
 * A user as the chat screens keep it: what avatars and names show.
 */
class ChatUser(
    @JvmField val userId: Int,
    var nickname: String,
    @JvmField var avatar: String,
    @JvmField var sex: Int,
    @JvmField var level: Int,
    @JvmField var sLevel: Int,
    @JvmField var suffixLevel: Int,
    @JvmField var vip: Int,
) {
    /** -1 marks a cached entry that must be fetched again. */
    @JvmField var state: Int = 0

    /** The chat background good the user has on (0 for none) and its picture. */
    @JvmField var backgroundGoodsId: Int = 0
    @JvmField var backgroundUrl: String = ""
}
