/*
 * Account record holding user_id, a loginSign string and a nickname, with avatar read from the
 * avtar key.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LegacyAccount(
    @SerializedName("user_id")
    val userId: Int,
    val loginSign: String,
    @SerializedName("avtar")
    val avatar: String,
    val nickname: String
)
