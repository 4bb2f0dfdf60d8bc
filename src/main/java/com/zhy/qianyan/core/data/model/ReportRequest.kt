package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 举报: in the fields that the React Native version's report sends (obj_id, obj_type, type). The
 * report dialog passes the reported object's id, its type and the reason's number in this order.
 */
@Keep
data class ReportRequest(
    @SerializedName("obj_id") val reportReason: String,
    @SerializedName("obj_type") val targetType: Int,
    @SerializedName("type") val targetId: Int,
)
