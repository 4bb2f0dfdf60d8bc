package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 集市下单.
 */
@Keep
class CreateMarketOrderRequest
