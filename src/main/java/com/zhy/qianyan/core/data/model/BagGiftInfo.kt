/*
 * Holds one record from the table of sent gifts, with the users on both sides, a quantity and a
 * nested Piece and User, parsed by Gson from JSON.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class BagGiftInfo(
    val id: Int,//送礼物表id
    @SerializedName("p_id")
    val pId: Int,//礼物表id
    @SerializedName("user_id")
    val userId: Int,//被赠送用户
    @SerializedName("from_user_id")
    val fromUserId: Int,//送礼物的用户
    val content: String,
    val anonymous: Int,//是否匿名
    @SerializedName("piece_num")
    val pieceNum: Int,//数量
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("modify_time")
    val modifyTime: String?,
    val piece: Piece,
    val user: User,
)
