package com.zhy.qianyan.core.data.model

import json.JsonFieldName
import androidx.annotation.Keep

@Keep
data class SaveArticleCollectionDraftRequest(
    @JsonFieldName("coll_id")
    val collId: Int
)
