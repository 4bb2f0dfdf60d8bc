/*
 * ItemBase variant that exposes a single ImageInfo value.
 */
package app.feed.model

import info.ImageInfo

interface ImageDetail : ItemBase {
    fun getImage(): ImageInfo
}
