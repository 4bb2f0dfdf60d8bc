/*
 * Response giving the new diary's id.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills the inherited ReminderResponse fields from the same JSON object.
 */
@Keep
data class PostDiaryResponse(
    @field:SerializedName("diary_id")
    val diaryId: Int,
) : ReminderResponse()
