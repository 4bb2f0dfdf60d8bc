/*
 * One star post as Gson reads it from snake_case JSON keys, and Parcelable so it can go in a
 * Bundle; view, like, comment and myLike counts are mutable.
 */
package com.zhy.qianyan.core.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
@Keep
data class StarPost(
    val id: Int,
    @SerializedName("star_id")
    val starId: Int,
    @SerializedName("user_id")
    val userId: Int,
    val content: String,
    @SerializedName("view_num")
    var viewNum: Int,
    @SerializedName("create_time")
    val createTime: Date,
    var likeNum: Int,
    var commentNum: Int,
    @SerializedName("my_like")
    var myLike: Int, //点赞
    @SerializedName("imgs")
    val images: List<Image>,
    val user: User
) : Parcelable {
    /**
     * True only when a non-null user has the same userId as the post; a null user gives false.
     */
    fun isMyself(user: User?) = user?.userId == userId
}
