package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 进房动画.
 */
@Keep
data class EnterChatAnimSimpleInfo(
    val icon: String = "",
)
