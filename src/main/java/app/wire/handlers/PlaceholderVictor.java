/*
 * Empty final type; MessageHandlerAlpha casts its input values to it.
 */
package app.wire.handlers;

public final class PlaceholderVictor {
}
