/*
 * Holds a gift-sending log response with a status code, a message, a count and its log entries,
 * read with Gson. Each entry nests the gift it refers to and a user.
 */
package com.zhy.qianyan.mine.backpack.bean

import com.google.gson.annotations.SerializedName
import com.zhy.qianyan.bean.UserBean

import java.io.Serializable

data class SendGiftLogListBean(

    val return_code: Int,
    val return_msg: String,
    val gift_logs: List<GiftLog>,
    val count: Int) {

    /**
     * Only modify_time is nullable here, so the other fields expect the JSON to supply them.
     */
    data class GiftLog(
        val id: Int,
        val gift_id: Int,
        val send_user_id: Int,
        val to_user_id: Int,
        val anonymous: Int,
        val gift_num: Int,
        val mode: Int,
        val obj_id: String,
        val create_time: String,
        val modify_time: String?,
        val content: String,
        val gift: Gift,
        val user: UserBean
    )

    data class Gift(
        val gift_id: Int,
        val name: String,
        val icon: String,
        val share_icon: String,
        val img_s: String,
        val img_l: String,
        @SerializedName("val")
        val value: Int,
        val sort: Int,
        val create_time: String,
        val modify_time: String
    ):Serializable
}
