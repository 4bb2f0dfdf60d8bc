package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 糖豆明细的一页.
 */
@Keep
data class CandyHistoryResponse(
    val candyLogs: List<CoinInfo>? = null,
) : QianyanResponse()
