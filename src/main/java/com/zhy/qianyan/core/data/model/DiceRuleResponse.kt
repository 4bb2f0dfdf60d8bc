/*
 * Response whose dice rules come from either key dice_rule_list or result, plus an optional ids
 * string from dice_rule_ids.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DiceRuleResponse(
    @SerializedName(value = "dice_rule_list", alternate = ["result"])
    val list: List<DiceRule>,
    @SerializedName("dice_rule_ids")
    val ids: String?
) : QianyanResponse()
