package com.zhy.qianyan.core.data.model

import T4.b_2
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SimpleClubInfo(
    val clubId: Int,
    val clubName: String,
    val icon: String,
    @field:b_2("lvl")
    val level: Int,
    val declaration: String,
    val notice: String,
    val membersNum: Int,
    val membersMax: Int,
    val joinType: Int,
    @field:b_2("versionLVL")
    val versionLevel: Int,
    val rank: Int
) : Parcelable
