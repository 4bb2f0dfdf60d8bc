package app.message;

/**
 * Declares no members; the group list inject listener only casts to it.
 */
public interface GroupChatListComponent {
}
