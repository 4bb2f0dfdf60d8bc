/*
 * Request body for a club title; titleId is serialized as id, while groupId and title keep their
 * names.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EditClubTitleRequest(
    val groupId: String,
    @SerializedName("id")
    val titleId: Int,
    val title: String
)
