package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 社团头衔.
 */
@Keep
data class ClubTitle(
    val id: Int = 0,
    var title: String = "",
    val min: Int = 0,
    val max: Int = 0,
    val color: String = "",
)
