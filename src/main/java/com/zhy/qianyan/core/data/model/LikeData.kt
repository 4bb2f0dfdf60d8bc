/*
 * Single-field model carrying an integer likeNum under its own property name.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class LikeData(
    val likeNum: Int
)
