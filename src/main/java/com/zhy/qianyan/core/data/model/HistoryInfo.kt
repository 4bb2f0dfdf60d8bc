/*
 * Holds one history record parsed by Gson; user_id and create_time map to camelCase properties,
 * while rmb and num may be null.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class HistoryInfo(
    /** 历史id */
    val id: Int,
    /** 用户id */
    @SerializedName("user_id")
    val userId: Int,
    /** 历史信息 */
    val content: String,
    val charge: Int,
    /** 人民币 */
    val rmb: Int?,
    val type: Int,
    val mode: Int,
    val num: Int?,
    /** 创建时间 */
    @SerializedName("create_time")
    val createTime: String
)
