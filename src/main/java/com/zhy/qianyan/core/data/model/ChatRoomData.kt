/*
 * Gson wrapper that pairs the room list with allrooms, a list of plain strings.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ChatRoomData(val list: List<ChatRoom>, @SerializedName("allrooms") val allRooms : List<String>)
