/*
 * Groups a list of LegacyAccount records together with an integer onlineIndex.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class LegacyAccountStorage(
    val list: List<LegacyAccount>,
    val onlineIndex: Int
)
