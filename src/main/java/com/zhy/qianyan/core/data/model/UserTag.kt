/*
 * Tag model that Gson fills from the tag_id and tag_name keys, and that Parcelize lets travel in
 * Bundles and Intents.
 */
package com.zhy.qianyan.core.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * type defaults to 0 when built in Kotlin, and it also reads 0 when absent from the JSON.
 */
@Keep
@Parcelize
data class UserTag(
    @SerializedName("tag_id") val id: Int,
    @SerializedName("tag_name") val name: String,
    val bg: String,
    val font: String,
    val type: Int = 0,
) : Parcelable
