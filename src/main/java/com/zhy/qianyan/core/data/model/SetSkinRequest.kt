package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 换装扮.
 */
@Keep
data class SetSkinRequest(
    val skinId: Int,
)
