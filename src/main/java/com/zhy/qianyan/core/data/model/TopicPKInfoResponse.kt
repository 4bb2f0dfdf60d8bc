/*
 * Wraps a single non-null TopicPKInfo in a QianyanResponse result field.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class TopicPKInfoResponse(
    val result: TopicPKInfo
) : QianyanResponse()
