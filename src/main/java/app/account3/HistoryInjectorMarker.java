/*
 * Empty marker interface with no methods.
 */
package app.account3;

public interface HistoryInjectorMarker {
}
