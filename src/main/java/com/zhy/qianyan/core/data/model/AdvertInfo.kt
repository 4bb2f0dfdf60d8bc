package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * isShow is an Int, not a Boolean, so callers must compare it as a number.
 */
@Keep
data class AdvertInfo(
    @JsonFieldName("region_code")
    val regionCode: String,
    @JsonFieldName("is_show")
    val isShow: Int,
)
