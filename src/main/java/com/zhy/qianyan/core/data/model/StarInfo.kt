/*
 * Gson-mapped summary of one star; charmValue and myCharmBar are var, so they can be updated in
 * place without copying the object.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StarInfo(
    @SerializedName("avtar")
    val avatar: String,
    val nickname: String,
    @SerializedName("charm_value")
    var charmValue: Int,
    val rank: Int,
    @SerializedName("rank_interval_msg")
    val rankIntervalMsg: String,
    @SerializedName("my_charm_bar")
    var myCharmBar: Int
)
