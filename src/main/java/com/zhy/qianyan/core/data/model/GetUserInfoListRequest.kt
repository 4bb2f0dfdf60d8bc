/*
 * Request whose list of UserInfo Gson writes under the JSON key userIds.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetUserInfoListRequest(
    @SerializedName("userIds")
    val list: List<UserInfo>
)
