/*
 * Empty interface; it declares no members of any kind.
 */
package app.message;

public interface GroupChatDetailComponent {
}
