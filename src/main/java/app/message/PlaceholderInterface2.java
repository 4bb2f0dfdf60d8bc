/*
 * Empty interface with no members; implementing it adds no behaviour.
 */
package app.message;

public interface PlaceholderInterface2 {
}
