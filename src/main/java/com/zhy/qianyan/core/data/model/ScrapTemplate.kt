package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 手帐模板: its id, name, icon and the zip of its pages.
 */
@Keep
data class ScrapTemplate(
    @SerializedName("model_id") val id: Int,
    @SerializedName("model_name") val name: String,
    @SerializedName("model_icon") val icon: String,
    @SerializedName("model_zip") val zip: String,
)
