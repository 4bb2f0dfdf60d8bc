/*
 * Holds one star task as Gson builds it from JSON. Snake_case keys map to camelCase properties
 * through @SerializedName, and the "val" key maps to value because val is a Kotlin keyword.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StarTaskItem(
    @SerializedName("task_id") val taskId: Int,
    val icon: String,
    val title: String,
    val content: String,
    val handle: String,
    var status: Int,
    @SerializedName("status_sort") val statusSort: Int,
    @SerializedName("link_type") val linkType: Int,
    @SerializedName("val") val value: String,
    val sort: Int,
    @SerializedName("can_finish_times") val canFinishTimes: Int,
    @SerializedName("finished_times") val finishedTimes: Int,
)
