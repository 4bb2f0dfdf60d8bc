/*
 * Diary price option; Gson maps JSON copy and piece onto bookNum and sheetNum, values kept as
 * strings.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TeenagerModeDiaryPriceData(
    val id: String,
    @SerializedName("copy")
    val bookNum: String,
    @SerializedName("piece")
    val sheetNum: String,
    @SerializedName("price")
    val price: String,
    val privilege: String,
)
