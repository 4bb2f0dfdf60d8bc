package com.zhy.qianyan.core.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 社团头衔.
 */
@Keep
@Parcelize
data class ClubTitle(
    val id: Int = 0,
    var title: String = "",
    val min: Int = 0,
    val max: Int = 0,
    val color: String = "",
) : Parcelable
