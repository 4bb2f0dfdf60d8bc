package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

@Keep
data class CheckGiftRedPacketStatusParam(
    @b_2("redPackageId")
    val redPacketId: Int,
    val redType: Int,
    val objId: Int
)
