/*
 * TopicBase variant with a locked flag and an ImageInfo value.
 */
package app.feed.model

import info.ImageInfo

interface TopicDetail : TopicBase {
    fun isLocked(): Boolean

    fun getInfo(): ImageInfo
}
