package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * One row of the mixed diary and scrap list: a diary (type 0), a scrap (types 1 and 2) or a
 * recommendation strip (type 100) whose items are read by its resource code.
 */
@Keep
data class DiaryScrapData(
    @SerializedName("obj_id") val objId: Int = 0,
    val type: Int = 0,
    val diary: Diary? = null,
    val scrap: Scrap? = null,
    @SerializedName("resource_data") val resourceData: ResourceData? = null,
) {
    @Keep
    data class ResourceData(
        @SerializedName("resource_code") val resourceCode: Int = 0,
        @SerializedName("resource_name") val resourceName: String = "",
        @SerializedName("data_list") val dataList: List<JsonElement> = emptyList(),
    )
}
