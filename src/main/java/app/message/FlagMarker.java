/*
 * Marker interface with no members; implementing it only adds a type.
 */
package app.message;

public interface FlagMarker {
}
