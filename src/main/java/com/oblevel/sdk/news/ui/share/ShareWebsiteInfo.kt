package com.oblevel.sdk.news.ui.share

import androidx.annotation.Keep

/** A web page to share: its title, description, link and thumbnail. */
@Keep
data class ShareWebsiteInfo(
    val title: String,
    val description: String,
    val url: String,
    val imgUrl: String?
)

/** What a share sends: a web page's card, or a picture. */
enum class ShareContentType {
    WEBSITE, IMAGE
}
