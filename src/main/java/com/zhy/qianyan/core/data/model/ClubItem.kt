package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import T4.b_2

/**
 * sweetness, isMember and weekSn are var and count in the data-class equals and hashCode, so
 * changing them alters equality; don't change items held in hash-based collections. Flags such as
 * isMember and isCreator are Int, not Boolean.
 */
@Keep
data class ClubItem(
    @b_2("club_id")
    val clubId: Int,
    @b_2("club_name")
    val clubName: String,
    val icon: String,
    @b_2("tag_name")
    val tagName: String,
    @b_2("tag_id")
    val tagId: Int,
    @b_2("sub_tag")
    val subTag: String?,
    val notice: String?,
    val declaration: String,
    @b_2("user_id")
    val userId: Int,
    @b_2("lvl")
    val level: Int,
    var sweetness: Int,
    @b_2("next_sweetness")
    val nextSweetness: Int,
    val rank: Int,

    @b_2("is_member")
    var isMember: Int,
    @b_2("members_num")
    val membersNum: Int,
    @b_2("members_max")
    val membersMax: Int,
    @b_2("club_members_count")
    val clubMembersCount: Int,
    @b_2("is_creater")
    val isCreator: Int,
    @b_2("create_time")
    val createTime: String,
    @b_2("join_type")
    val joinType: Int,
    @b_2("club_name_edit_count")
    val clubNameEditCount: Int,

    val user: User,
    val imClub: ImClub,

    @b_2("week_sn")
    var weekSn: Int?,

    val clubTheme: ClubTheme?,
    val starUsers: List<User>?,

    @b_2("open_entry_effect")
    val openEntryEffect: Int?,
    val showAuth: Int?,
    val auth: Int?,
)
