package com.zhy.qianyan.core.data.model

import json.JsonFieldName
import androidx.annotation.Keep

/**
 * page is sent under the key "p" and pageSize under "rn".
 */
@Keep
class ArticleRankListRequest(
    @JsonFieldName("p")
    val page: Int,
    @JsonFieldName("rn")
    val pageSize: Int,
    val rankType: Int
)
