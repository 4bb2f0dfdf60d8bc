package userinfo

/** Makes UserTagActivity's adapter of the chosen tags. */
class ChatListenerHub : () -> UserTagAdapter {
    override fun invoke() = UserTagAdapter()
}
