package com.oblevel.sdk.news.ui.share

/** The QQ and WeChat app ids that the share dialog shares with. */
data class ShareConfig(
    val qqAppId: String?,
    val wxAppId: String?
)
