/*
 * Extends ItemBase with one untyped list returned by getGifts.
 */
package app.feed.model

interface GiftDetail : ItemBase {
    fun getGifts(): ArrayList<*>
}
