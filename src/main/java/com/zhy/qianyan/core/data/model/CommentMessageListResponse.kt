package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * A QianyanResponse subclass. Its list field is tagged @SerializedName "commentList", not "list".
 */
@Keep
data class CommentMessageListResponse(
    @field:SerializedName("commentList") val list: List<CommentMessage>
) : QianyanResponse()
