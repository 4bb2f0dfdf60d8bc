package app.share

/** The places a share goes: the third-party apps and, inside the app, a friend or a group chat. */
enum class ShareChannel {
    WECHAT, WECHAT_CIRCLE, QQ, QZONE, FRIEND, GROUP_CHAT
}
