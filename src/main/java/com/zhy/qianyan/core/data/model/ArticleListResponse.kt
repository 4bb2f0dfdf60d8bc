package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * 帖子列表
 * @param list List<ArticleInfo> 帖子简要信息列表
 * @param currentTime Long
 * @param count Int
 */
@Keep
data class ArticleListResponse(
    @SerializedName(value = "collections", alternate = ["scrap_sheets"])
    val list:List<ArticleInfo>,
    @SerializedName("cur_time")
    val currentTime:Long,
    val count:Int,
):QianyanResponse()
