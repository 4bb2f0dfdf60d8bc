/*
 * Reply model that puts a ChatRoomInfo under data, on top of QianyanResponse.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class ChatRoomInfoResponse(val data: ChatRoomInfo) :
    QianyanResponse()
