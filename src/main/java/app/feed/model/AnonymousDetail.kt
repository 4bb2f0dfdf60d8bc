/*
 * Adds an anonymity flag, a NamedDetail list and one image to the owned-item and sub-item
 * contracts.
 */
package app.feed.model

import info.ImageInfo

interface AnonymousDetail : OwnedItem, SubItems {
    fun isAnonymous(): Boolean

    fun getItems(): List<NamedDetail>

    fun getImage(): ImageInfo
}
