/*
 * Holds one hot-list entry's fields as an immutable value; only hotTag may be null.
 */
package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep

@Keep
data class HotItem(
    val id: String,
    val createTime: Long,
    val title: String,
    val brief: String,
    val hotNumber: Int,
    val schema: String,
    val img: String,
    val source: String,
    val hotTag: String?
)
