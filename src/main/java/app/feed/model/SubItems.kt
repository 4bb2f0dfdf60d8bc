/*
 * Feed node that exposes its nested children as an untyped ArrayList.
 */
package app.feed.model

interface SubItems : FeedNode {
    fun getSubItems(): ArrayList<*>
}
