package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 一篇日记的 id.
 */
@Keep
data class DiaryId(
    val diaryId: Int,
)
