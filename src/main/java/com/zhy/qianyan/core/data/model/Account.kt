/*
 * Holds a user's account profile, level, VIP and teenager-mode state as Gson parses it from JSON,
 * with @SerializedName mapping server keys such as ifBindPhone, avtar or lvl onto clearer Kotlin
 * property names.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Account(
    @SerializedName("ifBindPhone")
    val isBindPhone: Int,
    val userId: Int,
    val sex: Int,
    val sign: String,
    var nickname: String,
    var realNickname: String,
    val tags: String,
    val age: Int,
    val birthday: String,
    val constellation: String,
    @SerializedName("addr")
    val address: String,
    val job: String?,
    @SerializedName("avtar")
    val avatar: String,
    @SerializedName("growup")
    val growUp: Int,
    val vip: Int,
    val permanentVip: Int?,
    @SerializedName("lvl")
    val level: Int,
    @SerializedName("slvl")
    val sLevel: Int,
    @SerializedName("suffixLvl")
    val suffixLevel: Int,
    @SerializedName("ifNewUser")
    val isNewUser: Int = 0,
    val message: String?,
    val loginSign: String,
    val lightStatus: Int,
    val authStatus: Int,
    val teenagerMode: Int,
    val hasTeenagerPassword: Int,
    @SerializedName("diaryNumSum")
    val teenagerModeDiaryNumSum: Int,
    @SerializedName("diaryNum")
    val teenagerModeDiaryNum: Int,
    val isTeenager: Int,
    @SerializedName("hasUsedInviteCode")
    val hasInviteCode:Int,
    val ipAddress:String?
)
