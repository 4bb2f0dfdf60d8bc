package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 社团排行的一项. isMember and sweetness are var: a visit to the club writes them back.
 */
@Keep
data class RankClubItem(
    val clubId: Int = 0,
    var isMember: Int = 0,
    val type: Int = 0,
    var sweetness: Int = 0,
    val time: String = "",
    @SerializedName("club_name")
    val clubName: String = "",
    val declaration: String = "",
    val icon: String = "",
    val rank: Int = 0,
    @SerializedName("rank_up_down")
    val rankUpDown: Int = 0,
    @SerializedName("lvl")
    val level: Int = 0,
    @SerializedName("members_num")
    val membersNum: Int = 0,
    val avatarList: List<String>? = null,
)
