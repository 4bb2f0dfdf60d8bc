package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import json.JsonFieldName
import java.util.Date

@Keep
data class RecommendArticleItem(
    @JsonFieldName("coll_id") val collId: Int,

    @JsonFieldName("user_id") val userId: Int,


    val name: String,

    @JsonFieldName("icon_url") val iconUrl: String,

    @JsonFieldName("cover_url") val coverUrl: String,

    val descn: String,

    @JsonFieldName("tag_id") val tagId: Int,


    @JsonFieldName("tag_name") val tagName: String,

    @JsonFieldName("create_time") val createTime: Date,

    @JsonFieldName("modify_time") val modifyTime: Date,

    val status: Int,

    @JsonFieldName("the_end") val theEnd: Int,

    val link: String,

    val share: String,

    @JsonFieldName("page_count") val page_count: Int,

    var likeNum: Int,
    @JsonFieldName("my_like") var myLike: Int,
    @JsonFieldName("pay_type") val payType: Int,
    @JsonFieldName("pay_num") val payNum: Int,
    @JsonFieldName("is_pay") var isPay: Int,
    @JsonFieldName("is_renew") val isRenew: Int,
    @JsonFieldName("gift_num") val giftNum: Int,
    @JsonFieldName("candy_num") val candyNum: Int,
    @JsonFieldName("comment_num") val commentNum: Int,
    @JsonFieldName("userinfo") val user: User,
)
