package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 千言币明细的一页.
 */
@Keep
class CoinHistoryResponse : QianyanResponse()
