/*
 * Declares an empty marker interface with no methods.
 */
package app.diary;

public interface Tagged {
}
