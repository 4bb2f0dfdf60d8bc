package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One club task: what it asks, how often it can be done and how often it was, and the action
 * button's text.
 */
@Keep
data class ClubTaskItem(
    @SerializedName("task_code")
    val taskCode: String,
    val icon: String,
    val title: String,
    val content: String,
    val handle: String,
    @SerializedName("can_finish_times")
    val canFinishTimes: Int,
    @SerializedName("finished_times")
    val finishedTimes: Int
)
