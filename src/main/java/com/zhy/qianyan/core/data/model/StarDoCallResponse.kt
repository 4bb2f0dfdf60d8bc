/*
 * Response to a cheer call; result is nullable, so callers must handle a missing charm progress
 * payload.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class StarDoCallResponse(
    val result: Result?
): QianyanResponse() {

    @Keep
    data class Result(
            @SerializedName("charm_bar_num") // 进度条
            val charmBarNum: Int
    )
}
