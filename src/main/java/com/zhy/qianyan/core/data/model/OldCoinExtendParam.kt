package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 旧币延期.
 */
@Keep
data class OldCoinExtendParam(
    val payId: Int,
)
