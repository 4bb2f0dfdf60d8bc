/*
 * Memberless final type; MessageHandlerGolf casts incoming values to it.
 */
package app.wire.handlers;

public final class PlaceholderAmber {
}
