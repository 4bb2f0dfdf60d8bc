/*
 * Wrapper whose list field carries the diary price options.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class TeenagerModeDiaryPriceListData(
    val list: List<TeenagerModeDiaryPriceData>,
)
