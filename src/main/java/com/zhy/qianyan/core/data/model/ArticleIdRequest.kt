package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * 帖子id请求参数
 * @property collId Int
 */
@Keep
data class ArticleIdRequest(
    @SerializedName("coll_id")
    val collId:Int
)
