package com.zhy.qianyan.core.data.model

import json.JsonFieldName
import androidx.annotation.Keep

/**
 * Server keys differ from property names: bindPhone and gesturepwd.
 */
@Keep
data class Safe(
    @JsonFieldName("bindPhone")
    val phone: String,
    @JsonFieldName("gesturepwd")
    val gesturePassword: String
)
