/*
 * TopicBase variant that adds a single ImageInfo header.
 */
package app.feed.model

import info.ImageInfo

interface HeaderDetail : TopicBase {
    fun getHeader(): ImageInfo
}
