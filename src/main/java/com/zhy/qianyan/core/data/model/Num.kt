package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 登录用户的计数.
 */
@Keep
data class Num(
    val focusNum: Int = 0,
    val likeNum: Int = 0,
    val myFocus: Int = 0,
    val diaryNum: Int = 0,
    val allDiaryNum: Int = 0,
    val sheetNum: Int = 0,
    val focusEoNum: Int = 0,
)
