/*
 * An empty interface with no methods, usable only as a type tag.
 */
package app.scrap2;

public interface ScrapMarker {}
