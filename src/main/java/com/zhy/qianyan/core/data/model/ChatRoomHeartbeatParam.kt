/*
 * Keeps a room tid and an integer userId together under their own field names.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class ChatRoomHeartbeatParam (val tid : String, val userId : Int)
