/*
 * Gson advert model where only img_url and show_code are renamed, so urlType and url use their
 * Kotlin names as JSON keys.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
@Keep
data class AdverItem(
    val id: Int,
    @SerializedName("img_url")
    val imageUrl: String,
    val urlType: Int,
    val url: String,
    @SerializedName("show_code")
    val showCode: String
)
