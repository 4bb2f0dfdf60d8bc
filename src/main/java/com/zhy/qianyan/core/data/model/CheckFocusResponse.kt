package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

@Keep
data class CheckFocusResponse(
    val sig: String?,
    @b_2("focus_me")
    val isFocusMe: Int?,
    @b_2("my_cp")
    val isMyCp: Int?,
    @b_2("im_cp_icon")
    val cpIcon: String?
) : QianyanResponse()
