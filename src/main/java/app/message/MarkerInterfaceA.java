package app.message;

/**
 * The activity component's face for MineTalkActivity, which has nothing injected: its Hilt
 * injector only checks that the component has it.
 */
public interface MarkerInterfaceA {
}
