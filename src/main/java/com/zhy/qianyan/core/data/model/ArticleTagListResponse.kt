/*
 * Wraps the list of article tags in the shared QianyanResponse type.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class ArticleTagListResponse (
    val tags: List<ArticleTag>): QianyanResponse()
