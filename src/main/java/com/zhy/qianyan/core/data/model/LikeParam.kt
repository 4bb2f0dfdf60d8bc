package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

/**
 * Property id is annotated "postId"; ownerId and bookId may be null.
 */
@Keep
data class LikeParam(
    @b_2("postId")
    val id: Int,
    val likeType: Int,
    val ownerId: Int?,
    val bookId: Int?
)
