/*
 * Carries one nullable TalkInfo under the JSON key talk, extending QianyanResponse.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class TalkDetailResponse(
    val talk: TalkInfo?
) : QianyanResponse()
