/*
 * Wraps one OrderData, read by Gson from the key "data".
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class UserCoinOrderData (
    val data: OrderData,
)
