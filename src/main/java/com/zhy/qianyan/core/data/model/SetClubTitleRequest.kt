package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 设置成员的社团头衔: the club chat (its team id), the title chosen and whether titles show (1).
 */
@Keep
data class SetClubTitleRequest(
    val groupId: String,
    @SerializedName("id")
    val titleId: Int,
    @SerializedName("is_title")
    val isTitle: Int,
)
