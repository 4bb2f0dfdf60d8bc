/*
 * Wraps a single image URL read from the img_url JSON key.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ImageUrl(
    @SerializedName("img_url")
    val imgUrl: String
)
