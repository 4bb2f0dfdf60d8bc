package com.zhy.qianyan.core.data.model

import T4.b_2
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
    @b_2("family_id")
    val familyId: String,
    @b_2("family_name")
    val familyName: String,  // 字体名称
    @b_2("font_zip")
    val fontZip: String,  // 字体zip地址
    @b_2("font_img")
    val fontImg: String // 字体预览图
) : Parcelable
