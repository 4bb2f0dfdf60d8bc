package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

/**
 * A QianyanResponse subclass. Its list field is tagged b_2 "commentList", not "list".
 */
@Keep
data class CommentMessageListResponse(
    @field:b_2("commentList") val list: List<CommentMessage>
) : QianyanResponse()
