/*
 * Carries a remote image URL and a local image path for image shares; either may be null.
 */
package com.oblevel.sdk.news.ui.share

import androidx.annotation.Keep

@Keep
data class ShareImageInfo(
    val imgUrl: String?,
    val imgLocalUrl: String?,
)
