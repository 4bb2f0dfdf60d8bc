package com.zhy.qianyan.core.data.model

import T4.b_2

import androidx.annotation.Keep

/**
 * Same shape as ScrapBackgroundResourceResponse. Only the b_2 key on list differs.
 */
@Keep
data class ScrapAnimResourceResponse(
    @b_2("animates") val list: List<ScrapToolResource>,
    val type: Int
) : QianyanResponse() {
}
