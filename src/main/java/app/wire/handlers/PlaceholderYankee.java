/*
 * Memberless final type that MessageHandlerEcho casts encoded values to.
 */
package app.wire.handlers;

public final class PlaceholderYankee {
}
