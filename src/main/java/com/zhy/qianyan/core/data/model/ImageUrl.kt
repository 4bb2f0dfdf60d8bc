package com.zhy.qianyan.core.data.model

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * This uses the same img_url key as Image, but has no suffix.
 */
@Keep
data class ImageUrl(
    @JsonFieldName("img_url")
    val imgUrl: String
)
