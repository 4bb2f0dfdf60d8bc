/*
 * Memberless final type; MessageHandlerDelta expects values of this class.
 */
package app.wire.handlers;

public final class PlaceholderEmber {
}
