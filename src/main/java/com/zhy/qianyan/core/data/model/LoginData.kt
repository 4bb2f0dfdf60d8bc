/*
 * Holds the login result that Gson builds from JSON, reading ifGuard, vipEndtime and bindingInfo
 * into renamed properties.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import java.util.ArrayList

/**
 * Gson sets fields by reflection and skips Kotlin null checks, so non-null fields such as list can
 * still be null when a key is missing.
 */
@Keep
data class LoginData(
    val list: ArrayList<SelectUser>,
    val count: Int,
    val data: Account?,
    val blackUserIdList: List<Int>, // 拉黑用户的id
    val secondToken: String,
    val theme: Theme?,
    val num: Num?,
    @field:SerializedName("ifGuard")
    val isGuard: Int?,
    @field:SerializedName("vipEndtime")
    val vipExpireDate: String?,
    val balance: Int?,
    val safe: Safe?,
    @field:SerializedName("bindingInfo")
    val bindInfo: BindInfo?,
    val gold: GoldInfo?,
    val club: ClubInfo?,
    val rankList: List<RankItem>?,
    val phoneStatus: Int,
    val candyHoles: List<CandyHole>,
    val worldSkin: WorldSkin?
)
