/*
 * Empty final type that MessageHandlerIndia casts its encoded values to.
 */
package app.wire.handlers;

public final class PlaceholderDune {
}
