/*
 * Declares no members, so implementing it adds only the type.
 */
package app.article.collection;

public interface MarkerInterface {
}
