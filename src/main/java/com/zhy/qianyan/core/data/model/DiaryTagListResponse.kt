/*
 * Response carrying a list of diary tags in result, empty by default.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class DiaryTagListResponse(
    val result: List<DiaryTag> = emptyList()
) : QianyanResponse()
