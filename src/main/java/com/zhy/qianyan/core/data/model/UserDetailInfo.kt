/*
 * Holds a user's full profile as decoded by Gson, which maps the JSON keys named in the
 * SerializedName annotations onto these Kotlin properties.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import java.util.Date

/**
 * Keep stops shrinking from renaming fields that Gson reads by reflection; createTime must arrive
 * in a form Gson's Date handling accepts, and club is the only field that may be null.
 */
@Keep
data class UserDetailInfo(
    @SerializedName("user_id")
    val userId: Int,
    val nickname: String,
    val sex: Int,
    val age: Int,
    val birthday: String,
    val constellation: String,
    @SerializedName("addr")
    val address: String,
    @SerializedName("avtar")
    val avatar: String,
    val sign: String,
    @SerializedName("lvl")
    val level: Int,
    @SerializedName("slvl")
    val sLevel: Int,
    @SerializedName("suffix_lvl")
    val suffixLevel: Int,
    @SerializedName("ifGuard")
    val isGuard: Int,
    @SerializedName("growup")
    val growUp: Int,
    val vip: Int,
    @SerializedName("create_time")
    val createTime: Date,
    @SerializedName("act_time")
    val actTime: String,
    val status: Int,
    val tags: String,
    val club: UserClub?
): QianyanResponse() {
}
