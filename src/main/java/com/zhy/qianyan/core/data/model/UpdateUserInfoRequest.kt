/*
 * Holds nullable user profile fields for Gson. Fields without defaults must be passed explicitly,
 * even as null, while the defaulted ones can be left out.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class UpdateUserInfoRequest(
    val password: String? = null,
    val sex: Int?,
    val sign: String?,
    val nickname: String?,
    val tags: String?,
    val avtar: String?,
    @SerializedName("avtar_byte")
    val avtarByte: String? = null,
    @SerializedName("avtar_suffix")
    val avtarSuffix: String? = null,
    val age: Int? = null,
    val birthday: String?,
    val constellation: String?,
    val addr: String?,
    val city_code: Int? = null,
    val job: String?,
    val vipProtect: Int? = null,
)
