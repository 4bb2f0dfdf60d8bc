/*
 * Response where Gson reads the users array into list, next to a separate count field.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetUserInfoListResponse(
    @SerializedName("users")
    val list: List<User>,
    val count: Int
) : QianyanResponse()
