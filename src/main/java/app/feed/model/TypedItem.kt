/*
 * Owned item whose getType returns an optional TopicBase value.
 */
package app.feed.model

interface TypedItem : OwnedItem {
    fun getType(): TopicBase?
}
