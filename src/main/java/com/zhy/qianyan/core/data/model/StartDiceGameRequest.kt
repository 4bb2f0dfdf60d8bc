package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 发起骰子游戏.
 */
@Keep
data class StartDiceGameRequest(
    @SerializedName("group_id")
    val chatId: String,
    @SerializedName("dice_rule_ids")
    val gameType: String,
)
