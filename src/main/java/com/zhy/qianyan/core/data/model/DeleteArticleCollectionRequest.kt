package com.zhy.qianyan.core.data.model

import serialization.JsonFieldName

import androidx.annotation.Keep

/**
 * Kept from shrinking; collId goes out under the key coll_id.
 */
@Keep
data class DeleteArticleCollectionRequest(
    @JsonFieldName("coll_id")
    val collId: Int,
)
