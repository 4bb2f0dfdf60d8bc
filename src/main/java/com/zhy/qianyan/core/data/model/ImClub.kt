/*
 * Describes a club's group as Gson reads it, including its list of user titles.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Properties without SerializedName, such as avtar and if_voice, are read from JSON keys spelled
 * exactly like the property names.
 */
@Keep
data class ImClub(
    val tid: String,
    @SerializedName("group_id")
    val groupId: Int,
    @SerializedName("club_id")
    val clubId: Int,
    @SerializedName("group_name")
    val groupName: String,
    val avtar: String,
    val status: Int,
    val if_voice: Int,
    @SerializedName("create_user_id")
    val createUserId: Int,
    @SerializedName("group_id_str")
    val groupIdStr: String,
    @SerializedName("club_version_lvl")
    val clubVersionLvl: Int,
    @SerializedName("group_admin")
    val groupAdmin: Int,
    val clubUserTitles: List<UserTitle>
)
