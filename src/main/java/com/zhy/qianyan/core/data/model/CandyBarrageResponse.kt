package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 糖豆弹幕.
 */
@Keep
data class CandyBarrageResponse(
    val barrages: List<BarrageItem> = emptyList(),
) : QianyanResponse()
