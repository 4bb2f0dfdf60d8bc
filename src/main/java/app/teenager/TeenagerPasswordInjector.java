/*
 * Marker interface with no methods.
 */
package app.teenager;

public interface TeenagerPasswordInjector {
}
