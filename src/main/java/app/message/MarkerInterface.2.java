package app.message;

/**
 * Empty marker type with no members to implement.
 */
public interface MarkerInterface {
}
