package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * The club tab's page: its type (1 and 2 ask the signed-in user to authenticate), the banner's
 * adverts and the club news that the flipper shows.
 */
@Keep
data class ClubTab(
    val type: Int?,
    val advertList: List<AdvertItem>?,
    val dynamicMsgList: List<MessageItem> = emptyList(),
)
