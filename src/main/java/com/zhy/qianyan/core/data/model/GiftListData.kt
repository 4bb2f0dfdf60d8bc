/*
 * Pairs a list of GiftInfo entries with a separate count field.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class GiftListData(
    val list: List<GiftInfo>,
    val count: Int,
)
