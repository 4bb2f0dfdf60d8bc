/*
 * Describes one club record parsed from JSON by Gson, with @SerializedName mapping the server's
 * snake_case keys onto camelCase properties, while unannotated fields such as icon, rank and user
 * use their own names as keys. It nests User, ImClub and ClubTheme records, and its nullable
 * fields may be missing. Its var fields (sweetness, isMember, weekSn) can be changed in place
 * after parsing.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
@Keep
data class ClubItem(
    @SerializedName("club_id")
    val clubId: Int,
    @SerializedName("club_name")
    val clubName: String,
    val icon: String,
    @SerializedName("tag_name")
    val tagName: String,
    @SerializedName("tag_id")
    val tagId: Int,
    @SerializedName("sub_tag")
    val subTag: String?,
    val notice: String?,
    val declaration: String,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("lvl")
    val level: Int,
    var sweetness: Int,
    @SerializedName("next_sweetness")
    val nextSweetness: Int,
    val rank: Int,

    @SerializedName("is_member")
    var isMember: Int,
    @SerializedName("members_num")
    val membersNum: Int,
    @SerializedName("members_max")
    val membersMax: Int,
    @SerializedName("club_members_count")
    val clubMembersCount: Int,
    @SerializedName("is_creater")
    val isCreator: Int,
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("join_type")
    val joinType: Int,
    @SerializedName("club_name_edit_count")
    val clubNameEditCount: Int,

    val user: User,
    val imClub: ImClub,

    @SerializedName("week_sn")
    var weekSn: Int?,

    val clubTheme: ClubTheme?,
    val starUsers: List<User>?,

    @SerializedName("open_entry_effect")
    val openEntryEffect: Int?,
    val showAuth: Int?,
    val auth: Int?,
)
