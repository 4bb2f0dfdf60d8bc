/*
 * Carries a list of Comment objects and a count, extending QianyanResponse.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class CommentListResponse(
    val comments: List<Comment>,
    val count: Int
) : QianyanResponse()
