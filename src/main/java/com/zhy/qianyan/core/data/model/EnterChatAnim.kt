package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 进房动画: one entry effect a club chat can show when a member comes in; img is its picture.
 */
@Keep
data class EnterChatAnim(
    val id: Int,
    val img: String,
)
