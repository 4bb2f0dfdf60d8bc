/*
 * Parses the star task list reply, extending QianyanResponse, with result holding the task items
 * and star info.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StarTaskListResponse(
    val result: Result,
) : QianyanResponse() {
    /**
     * starInfo is nullable, so the reply may carry null for it or leave it out.
     */
    @Keep
    data class Result(
        @SerializedName("star_task_list") val starTaskList: List<StarTaskItem>,
        @SerializedName("star_info") val starInfo: StarInfo?,
    )
}
