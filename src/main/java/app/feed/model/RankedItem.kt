/*
 * Feed node carrying liked, favorite and top flags plus one Media value.
 */
package app.feed.model

import app.typeresolve.Media

interface RankedItem : FeedNode {
    fun isLiked(): Boolean

    fun getMedia(): Media

    fun isFavorite(): Boolean

    fun isTop(): Boolean
}
