/*
 * Gift barrage for a club chat, with the sender, gift details, content pieces, club and group ids,
 * and a timestamp; only gif is read from a differently named key, dynamicImg.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ClubChatGiftBarrage(
    val objId: Int,
    val user: User,
    val userId: Int,
    val giftId: Int,
    val giftName: String,
    val giftImg: String,
    @SerializedName("dynamicImg")
    val gif: String,
    val contentList: List<ClubChatGiftBarrageContent>,
    val clubId: Int,
    val groupId: Int,
    val timeStamp: Long
)
