package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 日记与手帐的混合列表.
 */
@Keep
data class DiaryScrapRequest(
    val userId: Int,
    val diaryId: Int,
    val page: Int,
    val pageSize: Int,
    val keyword: String,
    val timestamp: Long,
)
