package com.oblevel.sdk.news.ui.share

/** Where the share dialog sends an article. */
enum class ShareType {
    WX, WX_CIRCLE, QQ, QZONE, COPY, OTHERS
}
