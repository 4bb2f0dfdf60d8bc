package com.zhy.qianyan.core.data.model

import T4.JsonFieldName

import androidx.annotation.Keep

@Keep
data class BagGiftInfo(
    val id: Int,//送礼物表id
    @JsonFieldName("p_id")
    val pId: Int,//礼物表id
    @JsonFieldName("user_id")
    val userId: Int,//被赠送用户
    @JsonFieldName("from_user_id")
    val fromUserId: Int,//送礼物的用户
    val content: String,
    val anonymous: Int,//是否匿名
    @JsonFieldName("piece_num")
    val pieceNum: Int,//数量
    @JsonFieldName("create_time")
    val createTime: String,
    @JsonFieldName("modify_time")
    val modifyTime: String?,
    val piece: Piece,
    val user: User,
)
