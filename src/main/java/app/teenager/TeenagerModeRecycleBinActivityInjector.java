package app.teenager;

/**
 * The component side of TeenagerModeRecycleBinActivity's injection; the activity has no injected members.
 */
public interface TeenagerModeRecycleBinActivityInjector {
}
