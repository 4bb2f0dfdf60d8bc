package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 日记背景图: a built-in one has its drawable in resId, a server one only its url (resId 0).
 */
@Keep
data class DiaryImgRes(
    val resId: Int = 0,
    val imgUrl: String,
    val name: String,
)
