package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 字体
 */
@Keep
@Parcelize
data class TextFontType(
    val id: Int,
    @SerializedName("family_id")
    val familyId: String,
    @SerializedName("family_name")
    val familyName: String,  // 字体名称
    @SerializedName("font_zip")
    val fontZip: String,  // 字体zip地址
    @SerializedName("font_img")
    val fontImg: String // 字体预览图
) : Parcelable
