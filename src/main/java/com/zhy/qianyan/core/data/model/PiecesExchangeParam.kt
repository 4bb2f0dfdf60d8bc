/*
 * Carries a piece id and count, serialized under keys pId and num.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class PiecesExchangeParam(
    val pId: Int,
    val num: Int
)
