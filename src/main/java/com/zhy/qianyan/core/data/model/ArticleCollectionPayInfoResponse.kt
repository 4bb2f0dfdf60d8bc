/*
 * Response model that adds a single integer result to QianyanResponse.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * Kept from shrinking so Gson can still map the unannotated result field by its name.
 */
@Keep
data class ArticleCollectionPayInfoResponse (
    val result:Int
): QianyanResponse()
