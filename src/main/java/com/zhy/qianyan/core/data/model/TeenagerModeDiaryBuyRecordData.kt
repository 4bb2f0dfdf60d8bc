/*
 * Diary purchase record whose values arrive as strings except rmbNum, an Int.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class TeenagerModeDiaryBuyRecordData(
    val id: String,
    val userId: String,
    val objType: String,
    val buyTotal: String,
    val rmbNum: Int,
    val remark: String,
    val createTime: String,
)
