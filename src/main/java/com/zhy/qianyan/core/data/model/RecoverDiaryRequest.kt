package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 从回收站恢复日记.
 */
@Keep
data class RecoverDiaryRequest(
    val diaryIds: ArrayList<DiaryId>,
)
