package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 设置成员的社团头衔.
 */
@Keep
data class SetClubTitleRequest(
    val title: String,
    val clubId: Int,
    val memberId: Int,
)
