package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 社团标签.
 */
@Keep
data class ClubTagListResponse(
    val clubTags: List<Tag> = emptyList(),
) : QianyanResponse()
