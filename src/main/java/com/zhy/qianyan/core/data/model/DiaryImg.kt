package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 日记或反馈里的一张图：url 与文件类型.
 */
@Keep
data class DiaryImg(
    val url: String,
    val type: String,
)
