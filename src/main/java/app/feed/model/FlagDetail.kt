/*
 * Owned item with an active flag and an optional TopicBase type.
 */
package app.feed.model

interface FlagDetail : OwnedItem {
    fun isActive(): Boolean

    fun getType(): TopicBase?
}
