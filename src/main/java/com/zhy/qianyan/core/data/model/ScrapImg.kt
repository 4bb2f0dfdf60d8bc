package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 手帐里的一张图：url 与文件类型.
 */
@Keep
data class ScrapImg(
    val url: String,
    val type: String,
)
