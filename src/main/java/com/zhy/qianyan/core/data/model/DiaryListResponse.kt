package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 日记的一页.
 */
@Keep
data class DiaryListResponse(
    val diaryList: List<Diary> = emptyList(),
    val count: Int = 0,
    val user: User? = null,
) : QianyanResponse()
