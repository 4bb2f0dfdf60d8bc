package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

@Keep
data class MyClubItem(
    val clubId: Int,
    val clubName: String,
    val clubIcon: String,
    val declaration: String,
    val weekRank: Int,
    var weekSweetness: Int,
    val weekRankMsg: String,
    @b_2("userAvtars") val userAvatars: List<String>
)
