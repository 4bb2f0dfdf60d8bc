package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 集市下单的结果.
 */
@Keep
class CreateMarketOrderResponse : ReminderResponse()
