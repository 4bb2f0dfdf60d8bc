/*
 * Response with a nullable nickname, read from either the nickname key or the result key.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EditGroupInfoResponse(
    @SerializedName(value = "nickname", alternate = ["result"])
    val nickname: String?
) : QianyanResponse()
