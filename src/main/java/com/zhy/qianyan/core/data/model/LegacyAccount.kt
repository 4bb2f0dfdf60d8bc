package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

/**
 * The annotation spells "avtar" while the property is avatar; keep both as written.
 */
@Keep
data class LegacyAccount(
    @b_2("user_id")
    val userId: Int,
    val loginSign: String,
    @b_2("avtar")
    val avatar: String,
    val nickname: String
)
