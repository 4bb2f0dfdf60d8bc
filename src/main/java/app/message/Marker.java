/*
 * Empty interface with no members; implementing types only gain the marker type.
 */
package app.message;

public interface Marker {}
