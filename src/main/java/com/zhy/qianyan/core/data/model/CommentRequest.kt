/*
 * Body for posting a comment: Gson writes content, both image URLs and pid, and Kotlin's
 * @Transient keeps toUser out of the JSON.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import kotlin.jvm.Transient

@Keep
data class CommentRequest(
    val content: String,
    @field:SerializedName("img_url") var imageUrl: String? = null,
    @field:SerializedName("simg_url") var sImageUrl: String? = null,
    val pid: String? = null,
    @Transient
    val toUser: User
)
