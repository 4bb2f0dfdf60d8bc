/*
 * Talk-list reply holding TalkInfo entries and a count, extending QianyanResponse.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class TalkListResponse(
    val talks: List<TalkInfo>,
    val count: Int,
) : QianyanResponse()
