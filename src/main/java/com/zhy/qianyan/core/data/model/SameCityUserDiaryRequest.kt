/*
 * Gson request body asking for one page of same-city users.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SameCityUserDiaryRequest(
    @SerializedName("p")
    val page: Int,
    @SerializedName("rn")
    val pageSize: Int,
    @SerializedName("lng")
    val longitude: String? = null,
    @SerializedName("lat")
    val latitude: String? = null,
    @SerializedName("cur_time")
    val currentTime: Long
)
