package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 字体颜色
 */
@Keep
@Parcelize
data class TextColorType(
    @SerializedName("color_id")
    val id: Int,
    @SerializedName("color_name")
    val name: String,
    @SerializedName("color")
    val color: String
) : Parcelable
