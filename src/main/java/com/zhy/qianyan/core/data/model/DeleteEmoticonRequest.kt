/*
 * Request listing emoticon ids to delete, serialized under the emoticonIds JSON key.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class DeleteEmoticonRequest(
    @SerializedName("emoticonIds") val list: List<Int>
)
