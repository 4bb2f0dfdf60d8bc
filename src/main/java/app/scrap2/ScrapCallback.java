/*
 * Empty marker interface with no members; implementing it adds no behaviour.
 */
package app.scrap2;

public interface ScrapCallback {}
