package com.zhy.qianyan.core.data.model

import json.JsonFieldName
import androidx.annotation.Keep

/**
 * The JSON key "templates" fills the Kotlin property list.
 */
@Keep
data class ArticleTemplateListResponse(
    @JsonFieldName("templates")
    val list: List<ArticleTemplate>
) : QianyanResponse()
