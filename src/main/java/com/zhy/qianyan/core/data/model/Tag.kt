/*
 * Describes a tag with optional display styling, decoded from JSON using the tag_id and tag_name
 * keys.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * type and status are var, so callers can change them after decoding; when built from Kotlin,
 * status starts at 0 and the styling fields at null.
 */
@Keep
data class Tag(
    @SerializedName("tag_id") val tagId: Int,
    @SerializedName("tag_name") val tagName: String,
    val icon: String? = null,
    val font: String? = null,
    val bg: String? = null,
    val descn: String? = null,
    var type: Int? = null,
    var status: Int = 0
) {}
