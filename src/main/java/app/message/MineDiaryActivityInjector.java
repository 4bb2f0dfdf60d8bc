package app.message;

/**
 * The app component's marker for MineDiaryActivity's injector; it declares no members.
 */
public interface MineDiaryActivityInjector {
}
