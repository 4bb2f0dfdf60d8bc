/*
 * Holds one gift as Gson decodes it from JSON, with @SerializedName mapping snake_case keys such
 * as gift_id, img_s and val onto these names.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import java.util.Date

@Keep
data class Gift (
    @field:SerializedName(value = "gift_id")
    val giftId: Int,
    val name: String,
    val icon: String,
    @field:SerializedName(value = "share_icon")
    val shareIcon: String?,
    @field:SerializedName(value = "img_s")
    val imageSmall: String,
    @field:SerializedName(value = "img_l")
    val imageLarge: String,
    @field:SerializedName(value = "val")
    val value: Int,
    val sort: Int,
    @field:SerializedName(value = "create_time")
    val createTime: Date?,
    @field:SerializedName(value = "modify_time")
    val modifyTime: Date?,
)
