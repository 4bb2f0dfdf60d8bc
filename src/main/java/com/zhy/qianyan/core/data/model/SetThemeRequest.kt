package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 换主题.
 */
@Keep
data class SetThemeRequest(
    val themeId: Int,
)
