/*
 * Joins the content-holder, ranked and Tagged contracts and adds a Summary owner.
 */
package app.feed.model

import info.Summary

interface OwnedItem : ContentHolder, RankedItem, Tagged {
    fun getOwner(): Summary
}
