package userinfo

/** Makes UserTagActivity's catalogue adapter. */
class ClubGuestConversationBinding : () -> UserTagAdapter {
    override fun invoke() = UserTagAdapter()
}
