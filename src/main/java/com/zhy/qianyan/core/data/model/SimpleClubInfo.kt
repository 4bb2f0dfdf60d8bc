/*
 * Carries a club's summary as a Parcelable, so it can be passed between Android components.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Gson fills level and versionLevel from the JSON keys lvl and versionLVL; the other names match
 * their keys.
 */
@Keep
@Parcelize
data class SimpleClubInfo(
    val clubId: Int,
    val clubName: String,
    val icon: String,
    @field:SerializedName("lvl")
    val level: Int,
    val declaration: String,
    val notice: String,
    val membersNum: Int,
    val membersMax: Int,
    val joinType: Int,
    @field:SerializedName("versionLVL")
    val versionLevel: Int,
    val rank: Int
) : Parcelable
