/*
 * Pairs a mutable status Int with a goldConfig that may be null, so readers must check it.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class GoldInfo(
    var status: Int,
    val goldConfig: GoldConfig?
)
