package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * One entry of the unread list: which mode it is and whether it shows a red dot (1).
 */
@Keep
data class ModeInfo(
    val mode: Int,
    val redDot: Int
)
