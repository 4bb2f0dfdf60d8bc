package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 社团主题图.
 */
@Keep
data class ClubTheme(
    val imgBgBottom: String = "",
)
