/*
 * Reply to a focus check that extends QianyanResponse; every field is nullable, so a missing JSON
 * key leaves it null.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CheckFocusResponse(
    val sig: String?,
    @SerializedName("focus_me")
    val isFocusMe: Int?,
    @SerializedName("my_cp")
    val isMyCp: Int?,
    @SerializedName("im_cp_icon")
    val cpIcon: String?
) : QianyanResponse()
