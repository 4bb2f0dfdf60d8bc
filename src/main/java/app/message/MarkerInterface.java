package app.message;

/**
 * Empty interface with no members. It serves only as a type.
 */
public interface MarkerInterface {
}
