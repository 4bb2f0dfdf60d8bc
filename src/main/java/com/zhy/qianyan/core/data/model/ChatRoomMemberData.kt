/*
 * Gson wrapper that holds the room's members as a User list under the list key.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class ChatRoomMemberData(val list: List<User>)
