package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 手帐里的一张图：url 与文件类型.
 */
@Keep
data class ScrapImg(
    @SerializedName("img_url") val url: String,
    @SerializedName("img_suffix") val type: String,
)
