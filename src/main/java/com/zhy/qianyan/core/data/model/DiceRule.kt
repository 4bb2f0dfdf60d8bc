/*
 * Pairs a dice id, read from key dice_id, with its rule text.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DiceRule(
    @SerializedName("dice_id")
    val diceId: Int,
    val rule: String
)
