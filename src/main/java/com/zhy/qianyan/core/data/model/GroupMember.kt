package com.zhy.qianyan.core.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A member of a club or group chat. userType 0 is an ordinary member; groupType is the role the
 * member list shows (1 owner, 2 manager); titleId names the club title shown when enableTitle is 1.
 */
@Keep
@Parcelize
data class GroupMember(
    @SerializedName("user_id")
    val userId: Int = 0,
    val nickname: String = "",
    val username: String = "",
    val remarkName: String = "",
    val account: String = "",
    val tid: String = "",
    @SerializedName("avtar")
    val avatar: String = "",
    val sex: Int = 0,
    val age: Int = 0,
    val constellation: String = "",
    @SerializedName("addr")
    val address: String = "",
    @SerializedName("lvl")
    val level: Int = 0,
    @SerializedName("slvl")
    val sLevel: Int = 0,
    @SerializedName("suffix_lvl")
    val suffixLevel: Int = 0,
    val vip: Int = 0,
    val isOwner: Int = 0,
    val isManager: Int = 0,
    val userType: Int = 0,
    var groupType: Int = 0,
    val titleId: Int = 0,
    val enableTitle: Int = 0,
    val activity: Long = 0,
) : Parcelable
