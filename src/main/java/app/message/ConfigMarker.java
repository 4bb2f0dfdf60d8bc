/*
 * Declares a marker interface with no members for implementers to provide.
 */
package app.message;

public interface ConfigMarker {}
