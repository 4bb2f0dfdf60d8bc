/*
 * Holds a club's nested group record, read by Gson, carrying the group id both as an Int and as a
 * string.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PersonalImClub(
    @SerializedName("group_id")
    val groupId: Int,
    @SerializedName("club_id")
    val clubId: Int,
    @SerializedName("group_name")
    val groupName: String,
    @SerializedName("group_id_str")
    val groupIdStr: String
)
