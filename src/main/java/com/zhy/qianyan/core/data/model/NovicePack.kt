package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 新人礼包: one reward of the pack, its type (1 growth, 3 candy) and amount.
 */
@Keep
data class NovicePack(
    @SerializedName("reward_type") val rewardType: Int,
    val number: Int,
)
