/*
 * Empty interface with no methods, so it requires no behaviour from implementers.
 */
package app.message;

public interface ChatMarkerA {
}
