/*
 * Holds gift-log records parsed from an API response, each pairing the sending user with the
 * gift's details. The outer bean and both nested types implement Serializable, so they can pass
 * through Java serialization, which also needs each referenced type to be serializable.
 */
package com.zhy.qianyan.diary.bean

import com.google.gson.annotations.SerializedName
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserBean
import java.io.Serializable

data class DiaryGiftLogBean(
    val gift_logs: List<GiftLog>,
    val count: Int
) : BaseApiBean(), Serializable {

    /**
     * Each log embeds its full Gift and UserBean rather than only the ids it also stores.
     */
    data class GiftLog(
        val id: Int,
        val gift_id: Int,
        val send_user_id: Int,
        val to_user_id: Int,
        val anonymous: Int,
        val gift_num: Int,
        val mode: Int,
        val create_time: String,
        val modify_time: String,
        val content: String,
        val gift: Gift,
        val user: UserBean,
        val giftLogUser: Any?,
    ) : Serializable

    data class Gift(
        val gift_id: Int,
        val name: String,
        val icon: String,
        val share_icon: String,
        val img_s: String,
        val img_l: String,
        @SerializedName("val") val value: Int,
        val sort: Int,
        val create_time: String,
        val modify_time: String
    ) : Serializable
}
