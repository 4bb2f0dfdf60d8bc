package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 千言币明细（V2）.
 */
@Keep
class CoinListData(val list: List<CoinInfo>?)
