/*
 * Wraps the templates from the JSON "templates" array in a QianyanResponse.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ArticleTemplateListResponse(
    @SerializedName("templates")
    val list: List<ArticleTemplate>
) : QianyanResponse()
