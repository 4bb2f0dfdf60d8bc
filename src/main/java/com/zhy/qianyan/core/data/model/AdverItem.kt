package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
data class AdverItem(
    val id: Int,
    @JsonFieldName("img_url")
    val imageUrl: String,
    val urlType: Int,
    val url: String,
    @JsonFieldName("show_code")
    val showCode: String
)
