package app.message;

/**
 * The app component's marker for ClubGuestConversationActivity's injector; it declares no members.
 */
public interface ClubGuestComponent {
}
