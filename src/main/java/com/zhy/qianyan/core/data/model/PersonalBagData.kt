package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 背包的一页.
 */
@Keep
data class PersonalBagData(
    val list: List<BagInfo> = emptyList(),
    val lvlName: String? = null,
    val giftCoef: Int? = null,
    val sVIPGiftCoef: Int? = null,
)
