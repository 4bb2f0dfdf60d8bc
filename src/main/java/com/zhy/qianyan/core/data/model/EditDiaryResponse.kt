/*
 * Response giving the id of a diary, read from key diary_id.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EditDiaryResponse(
    @SerializedName("diary_id")
    val diaryId: Int
) : QianyanResponse()
