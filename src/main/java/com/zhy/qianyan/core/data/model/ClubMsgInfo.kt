/*
 * Describes one club message: its type, gift image, button name, club and group ids, timestamp and
 * user.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class ClubMsgInfo (
    val msgType: Int,
    val giftImg: String,
    val mgsContent: String,
    val buttonName: String,
    val clubId:Int,
    val groupId:Int,
    val timeStamp:Long,
    val user:User
)
