package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 社团排行的一项.
 */
@Keep
data class RankClubItem(
    val clubId: Int = 0,
    val isMember: Int = 0,
    val type: Int = 0,
    val sweetness: Int = 0,
    val time: String = "",
)
