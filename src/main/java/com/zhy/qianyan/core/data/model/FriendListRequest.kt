package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 好友或用户搜索；没给的条件不发.
 */
@Keep
data class FriendListRequest(
    val standard: Int? = null,
    val page: Int? = null,
    val pageIndex: Int? = null,
    val pageSize: Int? = null,
    val keyword: String? = null,
    val type: Int? = null,
    val sex: Int? = null,
)
