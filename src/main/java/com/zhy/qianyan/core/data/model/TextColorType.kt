package com.zhy.qianyan.core.data.model

import T4.b_2
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 字体颜色
 */
@Keep
@Parcelize
data class TextColorType(
    @b_2("color_id")
    val id: Int,
    @b_2("color_name")
    val name: String,
    @b_2("color")
    val color: String
) : Parcelable
