/*
 * Gson model pairing region_code with the integer is_show value, both read by their snake_case
 * keys.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
@Keep
data class AdvertInfo(
    @SerializedName("region_code")
    val regionCode: String,
    @SerializedName("is_show")
    val isShow: Int,
)
