package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * 查询用户帖子列表的请求参数
 * @property page 页码
 * @property pageSize 页大小
 * @property userId 用户ID
 * @property currentTime 当前请求的时间
 */
@Keep
data class ArticleListByUserIdRequest(
    @SerializedName("p")
    val page:Int,
    @SerializedName("rn")
    val pageSize:Int,
    @SerializedName("user_id")
    val userId:Int,
    @SerializedName("cur_time")
    val currentTime:Long? = null
    )
