/*
 * An empty interface with no methods, so it marks a type only by being implemented.
 */
package app.message;

public interface TagInterface {
}
