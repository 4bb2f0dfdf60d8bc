package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 推荐的社团.
 */
@Keep
data class RecommendClubItem(
    val clubId: Int = 0,
    val clubName: String = "",
    val clubIcon: String = "",
    val imageBgTop: String = "",
    val declaration: String = "",
    val rank: Int = 0,
    val membersNum: Int = 0,
    val membersMax: Int = 0,
    var isMember: Int = 0,
)
