/*
 * Owned item with sub-items that also lists NamedDetail entries.
 */
package app.feed.model

interface ListDetail : OwnedItem, SubItems {
    fun getItems(): List<NamedDetail>
}
