package app.message;

/**
 * Empty interface with no members.
 */
public interface CallbackMarker3 {
}
