/*
 * Goods tag that Parcelize can send through Android Bundles, with its name read from tag_name.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class GoodsTag(
    val id: Int,
    @SerializedName("tag_name")
    val name: String,
) : Parcelable
