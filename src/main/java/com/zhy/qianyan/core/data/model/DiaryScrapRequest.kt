package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 日记与手帐的混合列表: the page (from 0), the list's type, and the time the first page was asked for.
 */
@Keep
data class DiaryScrapRequest(
    val page: Int,
    val pageSize: Int,
    /** 1 the hot list, 2 the followed users' list, 3 a search. */
    val type: Int,
    val status: Int,
    val keyword: String,
    val timestamp: Long,
)
