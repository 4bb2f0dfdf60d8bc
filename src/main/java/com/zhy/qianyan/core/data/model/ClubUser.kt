package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 邀请或移出社团的一个用户.
 */
@Keep
data class ClubUser(
    val userId: Int,
    val clubId: Int? = null,
)
