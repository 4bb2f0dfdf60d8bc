/*
 * Describes one recommended article as Gson parses it, with its author as a nested User read from
 * the userinfo key. Each SerializedName maps a snake_case JSON key to a property, and fields
 * without one, such as name, link and likeNum, match keys spelled exactly as the property.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import java.util.Date

@Keep
data class RecommendArticleItem(
    @SerializedName("coll_id") val collId: Int,

    @SerializedName("user_id") val userId: Int,


    val name: String,

    @SerializedName("icon_url") val iconUrl: String,

    @SerializedName("cover_url") val coverUrl: String,

    val descn: String,

    @SerializedName("tag_id") val tagId: Int,


    @SerializedName("tag_name") val tagName: String,

    @SerializedName("create_time") val createTime: Date,

    @SerializedName("modify_time") val modifyTime: Date,

    val status: Int,

    @SerializedName("the_end") val theEnd: Int,

    val link: String,

    val share: String,

    @SerializedName("page_count") val page_count: Int,

    var likeNum: Int,
    @SerializedName("my_like") var myLike: Int,
    @SerializedName("pay_type") val payType: Int,
    @SerializedName("pay_num") val payNum: Int,
    @SerializedName("is_pay") var isPay: Int,
    @SerializedName("is_renew") val isRenew: Int,
    @SerializedName("gift_num") val giftNum: Int,
    @SerializedName("candy_num") val candyNum: Int,
    @SerializedName("comment_num") val commentNum: Int,
    @SerializedName("userinfo") val user: User,
)
