package com.zhy.qianyan.core.data.model

import T4.b_2

import androidx.annotation.Keep

/**
 * Same shape as ScrapAnimResourceResponse. Only the b_2 key on list differs.
 */
@Keep
data class ScrapBackgroundResourceResponse(
    @b_2("bgs") val list: List<ScrapToolResource>,
    val type: Int
) : QianyanResponse() {
}
