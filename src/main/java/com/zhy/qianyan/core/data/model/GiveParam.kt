/*
 * Kept data holder with four Int fields and vipY, its only String field.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class GiveParam(
    val growup: Int,
    val newcoinT: Int,
    val newcoinQ: Int,
    val vipM: Int,
    val vipY: String
)
