package com.zhy.qianyan.core.data.model

import T4.b_2

import androidx.annotation.Keep

@Keep
data class TransferGuardRequest(
    val msgId: Int,
    @b_2("userIdList") val list: List<Int>
)
