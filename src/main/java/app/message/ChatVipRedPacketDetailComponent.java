package app.message;

/**
 * The app component's marker for the activity's injector; it declares no members.
 */
public interface ChatVipRedPacketDetailComponent {
}
