package com.zhy.qianyan.core.data.model

import json.JsonFieldName
import androidx.annotation.Keep

/**
 * Coordinates are optional strings; page and size are sent as p and rn.
 */
@Keep
data class SameCityUserDiaryRequest(
    @JsonFieldName("p")
    val page: Int,
    @JsonFieldName("rn")
    val pageSize: Int,
    @JsonFieldName("lng")
    val longitude: String? = null,
    @JsonFieldName("lat")
    val latitude: String? = null,
    @JsonFieldName("cur_time")
    val currentTime: Long
)
