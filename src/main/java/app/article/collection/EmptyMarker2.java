/*
 * Marker interface that declares no members.
 */
package app.article.collection;

public interface EmptyMarker2 {}
