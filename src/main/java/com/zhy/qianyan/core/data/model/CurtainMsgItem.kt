/*
 * Curtain message entry; without SerializedName annotations, JSON keys must match the property
 * names exactly.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class CurtainMsgItem(
    val msgType: Int,
    val giftImg: String,
    val mgsContent: String,
    val buttonName: String,
    val clubId: Int,
    val groupId: Int,
    val timeStamp:Int,
    val user: User
)
