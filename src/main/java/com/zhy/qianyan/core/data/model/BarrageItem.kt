/*
 * Holds one barrage entry with its text, a candy count and a nested User, parsed by Gson.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * The trans_id and candy_num keys map to camelCase properties.
 */
@Keep
data class BarrageItem(
    @SerializedName("trans_id")
    val transId: Int,
    val content: String,
    @SerializedName("candy_num")
    val candyNum: Int,
    val userinfo: User
)
