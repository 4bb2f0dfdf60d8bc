package com.zhy.qianyan.core.data.model

import json.JsonFieldName
import androidx.annotation.Keep

/**
 * allRooms holds plain strings, separate from the detailed ChatRoom entries in list.
 */
@Keep
data class ChatRoomData(val list: List<ChatRoom>, @JsonFieldName("allrooms") val allRooms : List<String>)
