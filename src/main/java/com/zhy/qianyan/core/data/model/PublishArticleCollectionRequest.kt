/*
 * Request body pairing a collection id with an end flag.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both values are sent as integers under the snake_case keys.
 */
@Keep
data class PublishArticleCollectionRequest(
    @field:SerializedName("coll_id")
    val collId: Int,
    @field:SerializedName("the_end")
    val theEnd: Int,
)
