package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * 获取帖子列表参数
 * @property page 页码
 * @property pageSize 页大小
 * @property orderType 排序方式
 * @property currentTime 当前刷新时间
 */
@Keep
class ArticleListRequest(
    @SerializedName("p")
    val page:Int,
    @SerializedName("rn")
    val pageSize:Int,
    @SerializedName("order_type")
    val orderType:Int,
    val order:Int,
    val key:String? = null,
    @SerializedName("cur_time")
    val currentTime:Long? = null,
)
