package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 千币明细的一页.
 */
@Keep
data class CoinHistoryResponse(
    val transrcds: List<HistoryInfo>? = null,
) : QianyanResponse()
